package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;

/**
 * 本类负责显示主设置页面,包括以下内容:
 * <ol>
 *     <li>设置界面的加载处理逻辑</li>
 *     <li>各类设置项的UI显示与交互</li>
 *     <li>设置项的绑定和更新</li>
 * </ol>
 */
public class SettingsFragment extends BasePreferencesFragment {

    /**
     * 维护所有已初始化的设置项集合
     */
    public final HashSet preferenceSet = new HashSet();

    @Override
    public final void createPreferences() {
        loadPreferences();
        ((LicenseResult) AppConfig.instance.licenseResult).observe(this, new ResultHandler(this, 10));
    }

    @Override
    public final RecyclerView createRecyclerView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerview = super.createRecyclerView(inflater, container, savedInstanceState);
        // Lets list content draw into the padding added for window insets.
        recyclerview.setClipToPadding(false);
        InsetsFactory.applyInsets(recyclerview, true);
        return recyclerview;
    }

    /**
     * 记录设置项,刷新其标题样式并绑定监听器。
     *
     * @param preference 要绑定的设置项,可为 null
     */
    public final void setupPreference(Preference preference) {
        // A null preference is ignored entirely.
        if (preference != null) {
            // Being a set, adding the same preference twice keeps a single entry.
            this.preferenceSet.add(preference);
            Context context = requireHostContext();
            CharSequence title = preference.h;
            SpannableStringBuilder styledTitle = TitleStyler.style(context, title);
            boolean unchanged = TextUtils.equals(styledTitle, title);
            // The title is replaced and i() called only when styling changed it.
            if (!unchanged) {
                preference.h = styledTitle;
                preference.i();
            }

            // Any click handler set earlier on this preference is overwritten.
            preference.f = new PreferenceClickHandler(this, 7);
            preference.e = new TypedAdapterHelper(3);
        }
    }

    /**
     * 从 XML 资源加载设置项并绑定各设置项的点击处理。
     */
    public final void loadPreferences() {
        // 禁止过早调用 loadPreferences 方法
        if (this.preferenceManager != null) {
            // 加载设置项资源
            PreferencesHelper manager = this.preferenceManager;
            Context context = requireHostContext();
            PreferenceScreen currentScreen = this.preferenceManager.preferenceScreen;
            // Writes made while inflating are held until the single apply below; noCommit must be
            // reset afterwards or later changes stay unsaved.
            manager.noCommit = true;
            PreferenceXmlLoader inflater = new PreferenceXmlLoader(context, manager);
            XmlResourceParser parser = context.getResources().getXml(com.melvario.metronome.R.xml.preferences_main);
            PreferenceGroup preferenceScreen;
            try {
                preferenceScreen = inflater.inflate(parser, currentScreen);
            } finally {
                // The parser is closed even if inflation throws.
                parser.close();
            }

            ((PreferenceScreen) preferenceScreen).l(manager);
            SharedPreferences.Editor editor = manager.editor;
            if (editor != null) {
                editor.apply();
            }

            manager.noCommit = false;
            // The lookups below run only after the inflated screen is bound.
            this.bindPreferenceScreen((PreferenceScreen) preferenceScreen);
            ((Preference) this.findPreference("soundPreset")).f = new PreferenceClickHandler(this, 0);
            ((Preference) this.findPreference("accessCustomSounds")).f = new PreferenceClickHandler(this, 1);
            ((Preference) this.findPreference("accessAudioLatency")).f = new PreferenceClickHandler(this, 2);
            ((Preference) this.findPreference("spokenCountSettings")).f = new PreferenceClickHandler(this, 3);
            ((Preference) this.findPreference("soundChannel")).f = new PreferenceClickHandler(this, 4);
            ((Preference) this.findPreference("bar_and_beat_counter_settings")).f = new PreferenceClickHandler(this, 5);
            // The six keys above are used without null checks, so the XML must define each;
            // keyMappings alone may be absent.
            Preference keyMappings = this.findPreference("keyMappings");
            if (keyMappings != null) {
                keyMappings.f = new PreferenceClickHandler(this, 6);
            }

            // 设备不支持平板布局时禁用对应设置项
            if (!SqlExecutor.isLargeScreen(this.getHostActivity())) {
                // On screens that are not large, the tablet layout option is unchecked, disabled
                // and given an explanation.
                CheckBoxPreference tabletLayouts = (CheckBoxPreference) this.findPreference("prefEnableTabletLayouts");
                if (tabletLayouts != null) {
                    // Only a checked box is cleared, so the value is written and i() called just
                    // on change.
                    if (tabletLayouts.p) {
                        tabletLayouts.p = false;
                        tabletLayouts.j(tabletLayouts.y());
                        tabletLayouts.i();
                    }

                    tabletLayouts.B(false);
                    tabletLayouts.P = this.getResourceString(com.melvario.metronome.R.string.tablet_layouts_not_available);
                    if (!tabletLayouts.N) {
                        tabletLayouts.i();
                    }
                }
            }
            return;
        }

        // Reached only when preferenceManager is null; nothing is loaded or bound then.
        EventType.reportError("This should be called after super.onCreate.");
    }
}
