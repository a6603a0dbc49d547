/*
 * Builds the in-app language picker. onCreate splits a fixed comma-separated code list into
 * LanguageSwitchBean rows, keeping only codes the if-chain recognises. setDefaultSelectLanguage
 * then marks the row whose code matches the "app_lanuage" preference (default "en") and hands the
 * list to SwitchLanguageAdapter. Tapping a row first records "is_user_setting_lanuage". If the
 * tapped row is the position the adapter reports as selected, the page just closes. Otherwise the
 * new code is stored, applied through AppUtils.updateAppLanguage on the application instance, and
 * MainActivity is restarted in a fresh task. mDataList is the one list shared by the builder, the
 * selection marker and the adapter.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.LanguageSwitchBean;
import cn.renlario.aonicardv.module.adpter.my.SwitchLanguageAdapter;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.AppUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * app语言切换页面
 */
public class SwitchAppLanuageActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleTv;

    private ListView mLv;
    private SwitchLanguageAdapter mAdapter;

    /**
     * Rows in display order. They are built once in onCreate, and afterwards only their select
     * flags change. refreshDataList hands this same list object to the adapter each time.
     */
    private List<LanguageSwitchBean> mDataList = new ArrayList<LanguageSwitchBean>();

    @Override
    public void initVariable() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_app_lanuage);
        titleTv = findViewById(R.id.tv_title);
        titleTv.setText(getString(R.string.my_switch_app_language));

        findViewById(R.id.tv_back).setOnClickListener(this);

        mLv = findViewById(R.id.lv_switch_language);
        mAdapter = new SwitchLanguageAdapter(this);
        mLv.setAdapter(mAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's notion of the current row is used to tell a tap on the
                // already-chosen language from a real change.
                int selectPosition=mAdapter.getSelectPosition();
                // This is written before the same-row check, so even tapping the current language
                // records that the user picked a language explicitly.
                SpUtils.putBoolean("is_user_setting_lanuage", true);
                if(selectPosition==position){
                    finish();
                    return;
                }
                // The code is stored and then read back with the default "en". Because it was just
                // written, nameType equals the tapped row's code. For example, tapping "Deutsche"
                // stores "de" and reads "de" back.
                SpUtils.putString("app_lanuage",mAdapter.getItem(position).getNameType());
                String nameType=SpUtils.getString("app_lanuage","en");
                LogUtil.e("llcTest0706", "------initLanguage---11--mSelectLanguage:"+nameType);
                // The Locale is built from the bare code, e.g. new Locale("ja"). It is applied to
                // the application instance rather than this activity, so screens created later use
                // it too.
                AppUtils.updateAppLanguage(MyApplication.getInstance(), new Locale(nameType));
                // Re-marks the selected row from the newly stored code before the task is
                // restarted.
                setDefaultSelectLanguage();
                Intent intent = new Intent(SwitchAppLanuageActivity.this, MainActivity.class);
                // CLEAR_TASK together with NEW_TASK removes every activity in the current task,
                // this one included. MainActivity and everything opened after it are therefore
                // recreated under the new locale, which is why this branch does not call finish().
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // The order here is the list's display order. String.split drops trailing empty strings,
        // so the final comma adds no blank entry and the array holds 7 codes: zh, en, ja, de, fr,
        // it, es.
        String defultLanguage ="zh,en,ja,de,fr,it,es,";
        String[] arrLanuage = defultLanguage.split(",");
        LogUtil.e("llcTest0706", "------initLanguage---defultLanguage length:"+arrLanuage.length);
        // Only a string made of commas alone, such as ",,", splits to zero elements and leaves the
        // list empty.
        if (arrLanuage.length <= 0) {
            return;
        }


        // Each recognised code gets a display name written in that language and the same code as
        // nameType. A code with no branch leaves both fields unset and is dropped by the check
        // below. The chain covers more codes than the list uses, so a code from the chain shows up
        // just by adding it to the string above.
        for (int i = 0; i < arrLanuage.length; i++) {
            LanguageSwitchBean language = new LanguageSwitchBean();
            language.setSelect(false);
            if (arrLanuage[i].equals("zh")) {
                language.setName("简体中文");
                language.setNameType("zh");
            } else if (arrLanuage[i].equals("en")) {
                language.setName("English");
                language.setNameType("en");
            } else if (arrLanuage[i].equals("zh-hant")) {
                language.setName("繁體中文");
                language.setNameType("zh-hant");
            } else if (arrLanuage[i].equals("lt")) {
                language.setName("Lithuanian");
                language.setNameType("lt");
            } else if (arrLanuage[i].equals("et")) {
                language.setName("Estoński");
                language.setNameType("et");
            } else if (arrLanuage[i].equals("lv")) {
                language.setName("Latviešu");
                language.setNameType("lv");
            } else if (arrLanuage[i].equals("pl")) {
                language.setName("Polski");
                language.setNameType("pl");
            } else if (arrLanuage[i].equals("ro")) {
                language.setName("România");
                language.setNameType("ro");
            } else if (arrLanuage[i].equals("ru")) {
                language.setName("P\u0443\u0441\u0441\u043a\u0438\u0439 ");
                language.setNameType("ru");
            } else if (arrLanuage[i].equals("sk")) {
                language.setName("Slovenský");
                language.setNameType("sk");
            } else if (arrLanuage[i].equals("es")) {
                language.setName("Español");
                language.setNameType("es");
            } else if (arrLanuage[i].equals("de")) {
                language.setName("Deutsche");
                language.setNameType("de");
            } else if (arrLanuage[i].equals("it")) {
                language.setName("Lingua italina");
                language.setNameType("it");
            } else if (arrLanuage[i].equals("fr")) {
                language.setName("Français");
                language.setNameType("fr");
            } else if (arrLanuage[i].equals("cs")) {
                language.setName("Český");
                language.setNameType("cs");
            } else if (arrLanuage[i].equals("hu")) {
                language.setName("Magyar");
                language.setNameType("hu");
            } else if (arrLanuage[i].equals("ja")) {
                language.setName("日本語");
                language.setNameType("ja");
            } else if (arrLanuage[i].equals("nl")) {
                language.setName("Nederlands");
                language.setNameType("nl");
            } else if (arrLanuage[i].equals("be")) {
                language.setName("\u0431\u0435\u043b\u0430\u0440\u0443\u0441\u0441\u043a\u0438\u0439");
                language.setNameType("be");
            } else if (arrLanuage[i].equals("bg")) {
                language.setName("български");
                language.setNameType("bg");
            } else if (arrLanuage[i].equals("so")) {
                language.setName("\u015al\u014dnsk\u014f g\u014fdka");
                language.setNameType("so");
            } else if (arrLanuage[i].equals("is")) {
                language.setName("Українська");
                language.setNameType("is");
            } else if (arrLanuage[i].equals("ar")) {
                language.setName("العربية");
                language.setNameType("ar");
            } else if (arrLanuage[i].equals("he")) {
                language.setName("\u05e2\u05b4\u05d1\u05b0\u05e8\u05b4\u05d9\u05ea");
                language.setNameType("he");
            }

            // A row is kept only when both name and code are non-empty. With the current seven
            // codes every entry matches a branch, so mDataList ends with 7 rows.
            if(!StringUtils.isEmptyOrNull(language.getName())&&!StringUtils.isEmptyOrNull(language.getNameType())){
                mDataList.add(language);
            }


        }
        LogUtil.e("llcTest0706", "------initLanguage---mDataList size:"+mDataList.size());
        for(int i=0;i<mDataList.size();i++){
            if(StringUtils.isEmptyOrNull(mDataList.get(i).getName())||StringUtils.isEmptyOrNull(mDataList.get(i).getNameType())){
                mDataList.remove(i);
            }
        }
        LogUtil.e("llcTest0706", "------initLanguage---mDataList size:"+mDataList.size());
        // Marks the stored language. If the stored code is not one of the listed codes, for
        // example "ru", no row is selected.
        setDefaultSelectLanguage();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }


    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }


    /**
     * Clears every row's flag, then sets it on each row whose nameType equals the stored code
     * exactly, using "en" when nothing is stored. Case matters: "EN" would match nothing. The list
     * is then pushed to the adapter, so mAdapter must already exist when this runs.
     */
    private void setDefaultSelectLanguage() {
        String language = SpUtils.getString("app_lanuage", "en");
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setSelect(false);
            if (mDataList.get(i).getNameType()
                    .equals(language)) {
                mDataList.get(i).setSelect(true);
            }
        }
        mAdapter.refreshDataList(mDataList);
    }

}
