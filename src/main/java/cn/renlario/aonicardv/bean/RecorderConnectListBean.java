/*
 * Stores the connection details for one recorder, namely its Wi-Fi SSID, password and model
 * string, together with an isLast flag, and turns the model string into a product image on a
 * TextView. The constructor fills every field, and afterwards only the password and the flag can
 * be replaced through their setters. setProductImage reads the model through getModel for each
 * test. It then either sets a mipmap background resource directly or passes the view to
 * UIUtil.setProductDefaultImage. No call order is needed beyond construction, and the image chosen
 * depends only on the model and the isLarge argument.
 */
package cn.renlario.aonicardv.bean;

import android.widget.TextView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.UIUtil;

public class RecorderConnectListBean {
    /**
     * The model has no setter, so the image chosen by setProductImage for an instance can only
     * change through the isLarge argument.
     */
    private String wifiSSID, model,wifiPassword;

    /**
     * Stored as given by the constructor and changeable through setLast. Within this class only
     * isLast() and toString read it, so it has no effect on the chosen image.
     */
    private boolean isLast;
    /**
     * Arguments arrive in the order SSID, model, flag, password, which differs from the field
     * order. A caller that passes the password second would store it as the model.
     */
    public RecorderConnectListBean(String wifiSSID, String model,boolean isLast,String pwd){
        this.wifiSSID = wifiSSID;
        this.wifiPassword = pwd;
        this.model = model;
        this.isLast = isLast;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public String getModel() {
        return model;
    }

    public boolean isLast() {
        return isLast;
    }

    /**
     * Resets the flag in place. The SSID has no setter either, so it stays as constructed.
     */
    public void setLast(boolean last) {
        isLast = last;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    /**
     * Replaces only the stored password, leaving the SSID and model untouched, so one instance can
     * carry a changed password for the same network name.
     */
    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    @Override
    public String toString() {
        // For SSID "cam", model "NT D123", flag false and password "pw" this yields
        // RecorderConnectListBean{wifiSSID='cam', model='NT D123', isLast=false,
        // wifiPassword='pw'}. A null field prints as null inside the quotes.
        return "RecorderConnectListBean{" +
                "wifiSSID='" + wifiSSID + '\'' +
                ", model='" + model + '\'' +
                ", isLast=" + isLast +
                ", wifiPassword='" + wifiPassword + '\'' +
                '}';
    }

    /**
     * Picks the product image for the model string and sets it as the view's background. The
     * branches are tested top to bottom and the first substring match wins, so a new, more
     * specific name must go above any broader key it contains. Matching is case-sensitive except
     * for the d157 branch. isLarge true selects the "_large" variant of each image.
     */
    public void setProductImage(TextView textView, boolean isLarge){
        // Logs the model before any test. String concatenation renders a null model as the text
        // null, so this line does not throw even when the next check takes the empty branch.
        LogUtil.e("llcTest0416","--------------getModel:"+getModel());
        // When StringUtils.isEmptyOrNull accepts the model, the contains tests below are skipped;
        // calling contains on a null model would throw. This case gets the same default call, with
        // 12, as an unmatched model at the end.
        if (StringUtils.isEmptyOrNull(getModel())){
            UIUtil.setProductDefaultImage(12,textView,isLarge);
        }else if (getModel().contains("RS3003")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_102_renshi_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_102_renshi);
            }
        }else if (getModel().contains("HISI PAPAGO D5")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_hisi_d164_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_hisi_d164);
            }
        }else if (getModel().contains("NT D203")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_nt_d203_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_nt_d203);
            }
        }else if (getModel().contains("NT D164")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_nt_d164_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_nt_d164);
            }
        }else if (getModel().contains("D289") || getModel().contains("Cacagoo")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_289_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_289);
            }
        }else if (getModel().contains("D130")) {
            if (getModel().contains("NT D130")) {
                if ( isLarge) {
                    textView.setBackgroundResource(R.mipmap.camera_product_nt_d130_large);
                } else {
                    textView.setBackgroundResource(R.mipmap.camera_product_nt_d130);
                }
            }else {
                if (isLarge) {
                    textView.setBackgroundResource(R.mipmap.camera_product_130_large);
                } else {
                    textView.setBackgroundResource(R.mipmap.camera_product_130);
                }
            }
        }else if (getModel().contains("NT D134 AONI") || getModel().contains("NT D134 COOAU")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_134_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_134);
            }
        }else if (getModel().contains("NT Z3G")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_nt_d130_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_nt_d130);
            }
        }else if (getModel().contains("HISI AONI D122") || getModel().contains("NT D122 Z-EDGE")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_hisi_d122_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_hisi_d122);
            }
        }else if (getModel().contains("NT D144 Z-EDGE")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_nt_d144_z_edge_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_nt_d144_z_edge);
            }
        }else if (getModel().contains("Z-EDGE T4K")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_hisi_d163_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_hisi_d163);
            }
        }else if (getModel().contains("NT D163c")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_nt_d163_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_nt_d163);
            }
        }else if (getModel().contains("NT D163b")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_hisi_d163b_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_hisi_d163b);
            }
        }else if (getModel().contains("Z-EDGE T3P")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_hisi_d169_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_hisi_d169);
            }
        }else if (getModel().contains("D131")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_131_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_131);
            }
        }else if (getModel().contains("D140")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_140_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_140);
            }
        }else if (getModel().contains("D119")) {
            if (getModel().contains("LAMPA")) {
                if (isLarge) {
                    textView.setBackgroundResource(R.mipmap.camera_product_119_blackbox_large);
                } else {
                    textView.setBackgroundResource(R.mipmap.camera_product_119_blackbox);
                }
            }else if (getModel().contains("GKUI")) {
                if (isLarge) {
                    textView.setBackgroundResource(R.mipmap.camera_product_119_gkui_large);
                } else {
                    textView.setBackgroundResource(R.mipmap.camera_product_119_gkui);
                }
            }else {
                if (isLarge) {
                    textView.setBackgroundResource(R.mipmap.camera_product_119_large);
                } else {
                    textView.setBackgroundResource(R.mipmap.camera_product_119);
                }
            }
        }else if (getModel().contains("D101")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_101_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_101);
            }
        }else if (getModel().contains("HISI PAPAGO S36 4K")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_d156_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_d156);
            }
        }else if (getModel().contains("D013")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_013_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_013);
            }
        }else if (getModel().contains("D142")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_142_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_142);
            }
        }else if (getModel().contains("R590W")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_103_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_103);
            }
        }else if (getModel().contains("NT D016Bosch") || getModel().contains("HISI BOSCH D026")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_d289_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_d289);
            }
        }else if (getModel().contains("NT D123 LXP")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_d123_lxp_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_d123_lxp);
            }
        }else if (getModel().contains("NT D123")) {
            // Within NT D123 a second, longer substring picks a variant. Every other NT D123
            // model, apart from the LXP one caught above, gets the generic d123 images.
            if (getModel().contains("NT D123 AVAETT")) {
                if (isLarge) {
                    textView.setBackgroundResource(R.mipmap.camera_product_nt_d123_avaett_large);
                } else {
                    textView.setBackgroundResource(R.mipmap.camera_product_nt_d123_avaett);
                }
            }else {
                if (isLarge) {
                    textView.setBackgroundResource(R.mipmap.camera_product_d123_large);
                } else {
                    textView.setBackgroundResource(R.mipmap.camera_product_d123);
                }
            }

        }else if (getModel().contains("NT D124")) {
            // Unlike the tests above, this one needs an exact, case-sensitive match of the whole
            // model. Any other string containing NT D124, including that exact text with a suffix,
            // gets the generic d124 images.
            if ("NT D124 CamCasle".equals(getModel())) {
                if (isLarge) {
                    textView.setBackgroundResource(R.mipmap.camera_product_nt_d124_camcasle_large);
                } else {
                    textView.setBackgroundResource(R.mipmap.camera_product_nt_d124_camcasle);
                }
            }else {
                if (isLarge) {
                    textView.setBackgroundResource(R.mipmap.camera_product_d124_large);
                } else {
                    textView.setBackgroundResource(R.mipmap.camera_product_d124);
                }
            }
        }else if (getModel().contains("NT D125")) {
            // The same exact-match rule applies here: "NT D125 2K" gets the 2k images, while "NT
            // D125 2K v2" or plain "NT D125" gets the generic d125 images.
            if ("NT D125 2K".equals(getModel())) {
                if (isLarge) {
                    textView.setBackgroundResource(R.mipmap.camera_product_d125_2k_large);
                } else {
                    textView.setBackgroundResource(R.mipmap.camera_product_d125_2k);
                }
            }else {
                if (isLarge) {
                    textView.setBackgroundResource(R.mipmap.camera_product_d125_large);
                } else {
                    textView.setBackgroundResource(R.mipmap.camera_product_d125);
                }
            }
        }else if (getModel().contains("NT D135")) {
            // Exact match again, for a single full NT D135 string; every other NT D135 model takes
            // the generic d135 pair.
            if ("NT D135 CamCasle".equals(getModel())) {
                if (isLarge) {
                    textView.setBackgroundResource(R.mipmap.camera_product_nt_d135_camcasle_large);
                } else {
                    textView.setBackgroundResource(R.mipmap.camera_product_nt_d135_camcasle);
                }
            }else {
                if (isLarge) {
                    textView.setBackgroundResource(R.mipmap.camera_product_d135_large);
                } else {
                    textView.setBackgroundResource(R.mipmap.camera_product_d135);
                }
            }
        }else if (getModel().contains("D147")) {
            // Any model containing D147 enters this branch. Only the one exact full string picks
            // the cobra images; every other D147 model, with any chip prefix, gets the geko pair.
            if ("HISI COBRA D147".equals(getModel())) {
                if (isLarge) {
                    textView.setBackgroundResource(R.mipmap.camera_product_d147_cobra_large);
                } else {
                    textView.setBackgroundResource(R.mipmap.camera_product_d147_cobra);
                }
            }else {
                if (isLarge) {
                    textView.setBackgroundResource(R.mipmap.camera_product_d147_geko_large);
                } else {
                    textView.setBackgroundResource(R.mipmap.camera_product_d147_geko);
                }
            }
        }else if (getModel().contains("HISI IOTTIE D025")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_d025_iottie_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_d025_iottie);
            }
        }else if (getModel().contains("MSTAR D153")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_mstar_d153_ficam_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_mstar_d153_ficam);
            }
        }else if (getModel().contains("M26")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_d125_ficam_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_d125_ficam);
            }
        }else if (getModel().contains("NT D010")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_d123_010_ficam_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_d123_010_ficam);
            }
        }else if (getModel().contains("NT D20S")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_d123_020_ficam_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_d123_020_ficam);
            }
        }else if (getModel().contains("NT D176")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_d176_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_d176);
            }
        }else if (getModel().contains("Pro-DC X2")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_pronod_d172_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_pronod_d172);
            }
        }else if (getModel().contains("NT D172 EN COOAU")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_d172_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_d172);
            }
        }else if (getModel().contains("IGOCAM_45R")
                || getModel().contains("JL D172 UNIDEN")
                || getModel().contains("GoSure3001 IND")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_jl_d172_uniden_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_jl_d172_uniden);
            }
        }else if (getModel().contains("NT D172 UZEB")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_lt_d172_uzeb_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_lt_d172_uzeb);
            }
        }else if (getModel().toLowerCase().contains("d157")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_d157_prido_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_d157_prido);
            }
        }else if (getModel().contains("NT D171 INSIGNIA")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_d171_insignia_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_d171_insignia);
            }
        }else if (getModel().contains("NT D173 INSIGNIA")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_d173_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_d173);
            }
        }else if (getModel().contains("AONI D177")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_d177_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_d177);
            }
        }else if (getModel().contains("LT D187")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_lt_d186_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_lt_d186);
            }
        }else if (getModel().contains("Z-EDGE R3") || getModel().contains("D170_UNIDEN")) {
            if ( isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_nt_d170_camcasle_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_nt_d170_camcasle);
            }
        }else if (getModel().contains("JL D125 AONI")) {
            if ( isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_jl_d125_woscher_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_jl_d125_woscher);
            }
        } else if (getModel().contains("NT D015")) {
            if (isLarge) {
                textView.setBackgroundResource(R.mipmap.camera_product_d015_large);
            } else {
                textView.setBackgroundResource(R.mipmap.camera_product_d015);
            }
        }else {
            // This is the same default call as the empty-model case at the top, so an unrecognised
            // model and a missing one look the same. Any new key must be added as an else-if above
            // this fallback.
            UIUtil.setProductDefaultImage(12,textView,isLarge);
        }
    }
}
