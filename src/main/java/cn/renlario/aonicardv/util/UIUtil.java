/*
 * Resource and display helpers built on the application context from MyApplication.getInstance().
 * At class load, the static block looks up the app's generated R nested classes by package name.
 * The getXxxId methods then read a named static int field from those classes through reflection,
 * so resources can be found by string name. Other helpers fetch strings, drawables, colors and
 * bitmaps, convert between dp and px using the screen density, limit EditText length, pick a
 * product image for a numeric model code, measure text width and parse a JSON progress value.
 */
package cn.renlario.aonicardv.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.json.JSONObject;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;

/**
 * 资源Util类
 */
public class UIUtil {

    private static final String TAG = "UIUtil";

    /**
     * This is set before the static block below runs, because static initializers run in text
     * order. MyApplication.getInstance() must already return the application when this class is
     * first used, or getPackageName() throws and class loading fails.
     */
    private static Context mContext = getContext();

    /**
     * Each of these fields holds one generated R nested class such as R$drawable, or stays null
     * when its lookup fails.
     */
    private static Class<?> CDrawable = null;

    private static Class<?> CLayout = null;

    private static Class<?> CId = null;

    private static Class<?> CAnim = null;

    private static Class<?> CStyle = null;

    private static Class<?> CString = null;

    private static Class<?> CArray = null;

    static {

        // All lookups share one try, so the first missing class stops the rest: if R$anim is
        // absent, CAnim, CStyle, CString and CArray all stay null and their getters throw.
        try {
            CDrawable = Class.forName(mContext.getPackageName() + ".R$drawable");
            CLayout = Class.forName(mContext.getPackageName() + ".R$layout");
            CId = Class.forName(mContext.getPackageName() + ".R$id");
            CAnim = Class.forName(mContext.getPackageName() + ".R$anim");
            CStyle = Class.forName(mContext.getPackageName() + ".R$style");
            CString = Class.forName(mContext.getPackageName() + ".R$string");
            CArray = Class.forName(mContext.getPackageName() + ".R$array");

        } catch (ClassNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * 获取上下文
     *
     * @return
     */
    public static Context getContext() {
        // Returns the application rather than an activity, so views inflated or resources styled
        // through it use the application theme.
        return MyApplication.getInstance();
    }

    /**
     * dip转px
     *
     * @param dpValue
     * @return
     */
    public static int dp2px(float dpValue) {
        // 获取屏幕密度
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest value for positive inputs: 10dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28 px. The cast truncates toward zero, so
        // negative inputs round differently.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据资源名获取drawable资源id
     *
     * @param fieldName
     * @return
     */
    public static int getDrawableId(String fieldName) {
        // Returns -1 when no drawable has that name; the lookup rules are in getResId.
        return getResId(CDrawable, fieldName);
    }

    /**
     * A null class means its lookup failed at class load, and this is reported with
     * IllegalArgumentException. Any reflection failure, such as an unknown name, is logged and
     * returns -1 rather than throwing. No real resource has that id.
     */
    private static int getResId(Class<?> cResClass, String fieldName) {
        if (cResClass == null) {
            Log.e(TAG, "getRes(null," + fieldName + ")");
            throw new IllegalArgumentException("ResClass is not initialized. Please make sure you have "
                    + "added neccessary resources. Also make sure you have " + mContext.getPackageName()
                    + ".R$* configured in obfuscation. field=" + fieldName);
        }
        try {
            Field field = cResClass.getField(fieldName);
            // R fields are static, so the object passed to getInt is ignored; the name string
            // there only fills the argument.
            return field.getInt(fieldName);
        } catch (Exception e) {
            Log.i(TAG, "getRes(" + cResClass.getName() + ", " + fieldName + ")");
            Log.i(TAG, "Error getting resource. Make sure you have copied all resources (res/) from SDK to your project. ");
            Log.i(TAG, e.getMessage());
            return -1;
        }
    }

    /**
     * 根据资源名获取layout资源id
     *
     * @param fieldName
     * @return
     */
    public static int getLayoutId(String fieldName) {
        return getResId(CLayout, fieldName);
    }

    /**
     * 根据资源名获取id资源id
     *
     * @param fieldName
     * @return
     */
    public static int getIdId(String fieldName) {
        return getResId(CId, fieldName);
    }

    /**
     * 根据资源名获取anim资源id
     *
     * @param fieldName
     * @return
     */
    public static int getAnimId(String fieldName) {
        return getResId(CAnim, fieldName);
    }

    /**
     * 根据资源名获取style资源id
     *
     * @param fieldName
     * @return
     */
    public static int getStyleId(String fieldName) {
        return getResId(CStyle, fieldName);
    }

    /**
     * 根据资源名获取string资源id
     *
     * @param fieldName
     * @return
     */
    public static int getStringId(String fieldName) {
        return getResId(CString, fieldName);
    }

    /**
     * 根据资源名获取array资源id
     *
     * @param fieldName
     * @return
     */
    public static int getArrayId(String fieldName) {
        return getResId(CArray, fieldName);
    }

    public static View inflate(int res) {
        // Passing null as the parent inflates without a root, so the root view's layout_
        // attributes from the XML have no parent to apply to.
        return LayoutInflater.from(getContext()).inflate(res, null);
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int res) {
        return getResources().getString(res);
    }

    public static String[] getStringArray(int res) {
        return getResources().getStringArray(res);
    }

    public static int getDimens(int res) {
        return getResources().getDimensionPixelSize(res);
    }

    public static Drawable getDrawable(int res) {
        return getResources().getDrawable(res);
    }

    public static Bitmap getBitmap(int res) {
        return BitmapFactory.decodeResource(getResources(), res);
    }

    public static int getColor(int res) {
        return getResources().getColor(res);
    }

    public static int getColor(String hex) {
        // The hex text must omit '#', since it is added here: "FF0000" gives opaque red and
        // "80FF0000" a partly transparent red. Other lengths or bad digits make Color.parseColor
        // throw IllegalArgumentException.
        return Color.parseColor("#" + hex);
    }

    /**
     * 设置输入框的限制字数
     *
     * @param editText
     * @param maxLength
     */
    public static void setEditTextLengthLimit(EditText editText, int maxLength) {
        // setFilters replaces every filter already on the field, including any set by
        // StringUtils.setEditTextInputSpace.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});//对输入的字符长度进行限制
    }

    public static ColorStateList getColorStateList(int res) {
        return getResources().getColorStateList(res);
    }

    /**
     * 根据手机的分辨率从 dip 的单位转成为 px(像素)
     *
     * @param dipValue
     * @return
     */
    public static int dip2px(int dipValue) {
        // 获取屏幕密度
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Uses the same rounding as dp2px, for whole dp values.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位转成为 dp
     *
     * @param pxValue
     * @return
     */
    public static int px2dip(int pxValue) {
        // 获取屏幕密度
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Divides by density and rounds: 100 px at density 3.0 gives 33.33 + 0.5, which is cast to
        // 33 dp.
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * 设置产品默认图片
     *
     * @param model
     * @param textView
     * @return
     */
    public static void setProductDefaultImage(int model, TextView textView) {
        // This overload always picks the large image variant.
        setProductDefaultImage(model, textView, true);
    }

    /**
     * 设置产品默认图片
     *
     * @param model
     * @param textView
     * @param isLarge
     * @return
     */
    public static void setProductDefaultImage(int model, TextView textView, boolean isLarge) {
        // Codes 0 to 21 each choose a small and large image pair, and isLarge selects the _large
        // one; codes 6 and 8 share the 289 images. Any unlisted code, negative or above 21, falls
        // to the final branch, which uses the same d123 pair as code 11. The image is set as the
        // view's background, replacing any previous one.
        if (model == 0) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_119_gkui_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_119_gkui);
            }
        } else if (model == 1) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_d289_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_d289);
            }
        } else if (model == 2) {         //黑匣子
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_119_blackbox_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_119_blackbox);
            }
        } else if (model == 3) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_102_renshi_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_102_renshi);
            }
        } else if (model == 4) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_d147_geko_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_d147_geko);
            }
        } else if (model == 5) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_papago_default_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_papago_default);
            }
        } else if (model == 6 || model == 8) {            // 289 V18系列
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_289_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_289);
            }
        } else if (model == 7) {            // 131 125 102 V10系列
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_131_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_131);
            }
        } else if (model == 9) {            // 102 23/25/28 V12系列
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_102_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_102);
            }
        } else if (model == 10) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_d102_prido_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_d102_prido);
            }
        } else if (model == 11) {            // V07系列
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_d123_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_d123);
            }
        } else if (model == 12) {        //Z3G
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_z3g_default_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_z3g_default);
            }
        } else if (model == 13) {            //d025
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_d025_iottie_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_d025_iottie);
            }
        } else if (model == 14) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_d147_cobra_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_d147_cobra);
            }
        } else if (model == 15) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_lingke_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_lingke);
            }
        } else if (model == 16) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_d123_lxp_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_d123_lxp);
            }
        }else if (model == 17) {    //D124
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_nt_d124_camcasle_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_nt_d124_camcasle);
            }
        }else if (model == 18) {    //d125
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_jl_d125_woscher_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_jl_d125_woscher);
            }
        }else if (model == 19) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_lt_d186_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_lt_d186);
            }
        }else if (model == 20) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_lt_d172_uzeb_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_lt_d172_uzeb);
            }
        }else if (model == 21) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_nt_d171_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_nt_d171);
            }
        }
        else {             // 默认
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_d123_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_d123);
            }
        }
    }

    /**
     * 获取指定字符串在屏幕上的显示宽度
     *
     * @param s          字符串
     * @param textSizePx 字体大小
     * @return 宽度
     */
    public static float getTextWidth(String s, float textSizePx) {
        // A fresh paint has only the text size set, so the typeface, letter spacing and other
        // styling of the view that will show the text are not taken into account.
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSizePx);
        return paint.measureText(s);
    }

    /**
     * 解析紧急录像进度: the recorder's event_param, a JSON object such as
     * {"current":3,"total":30} (seconds recorded, seconds in all), gives {current, total};
     * {0, 0} when it cannot be read.
     */
    public static int[] getEeventParam(String eventParam) {
        try {
            JSONObject obj = new JSONObject(eventParam);
            // optInt gives 0 for a missing or non-numeric key, so {"current":3} gives {3, 0}. The
            // whole result is {0, 0} only when parsing itself fails.
            return new int[]{obj.optInt("current"), obj.optInt("total")};
        } catch (Exception e) {
            // Any exception, such as malformed JSON, is logged with the raw text and answered with
            // {0, 0}, so callers always get a two-element array.
            Log.e(TAG, "getEeventParam: " + eventParam);
            return new int[]{0, 0};
        }
    }
}
