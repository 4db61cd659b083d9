/*
 * Main settings screen on the AndroidX preference library. onCreatePreferences first inflates the
 * main preferences XML through loadPreferences, which binds click handlers by key and locks the
 * tablet-layout option on screens that are not large. It then registers a ResultHandler for the
 * app's license status, with this fragment as lifecycle owner. setupPreference records each
 * preference it gets in preferenceSet, restyles its title and attaches the shared click and change
 * handler.
 */
package unnamed;

import android.content.Context;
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
public class SettingsFragment extends androidx.preference.PreferenceFragmentCompat {

    /**
     * 维护所有已初始化的设置项集合
     */
    public final HashSet preferenceSet = new HashSet();

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        loadPreferences();
        // The observer is tied to this fragment's lifecycle and is handed the fragment itself,
        // built with code 10.
        AppConfig.instance.licenseStatus.observe(this, new ResultHandler(this, 10));
    }

    @Override
    public final RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerview = super.onCreateRecyclerView(inflater, container, savedInstanceState);
        // With clipping off, items scroll through the padding area instead of being cut at its
        // edge, which lets the padding added for insets below stay visible under content.
        recyclerview.setClipToPadding(false);
        CompatUtils.setupRecyclerInsets(recyclerview, true);
        return recyclerview;
    }

    /**
     * 记录设置项,刷新其标题样式并绑定监听器。
     *
     * @param preference 要绑定的设置项,可为 null
     */
    public final void setupPreference(Preference preference) {
        // A null preference is ignored: nothing is recorded and no listener is set.
        if (preference != null) {
            // Being a set, adding the same preference again keeps a single entry, though its
            // listeners are set again below.
            this.preferenceSet.add(preference);
            Context context = requireContext();
            CharSequence title = preference.getTitle();
            SpannableStringBuilder styledTitle = TitleStyler.style(context, title);
            // TextUtils.equals compares only characters, so if styling changes spans but not the
            // text, the old title is kept.
            boolean unchanged = TextUtils.equals(styledTitle, title);
            if (!unchanged) {
                preference.setTitle(styledTitle);
            }

            // Click and change events get separate handler instances, both built with code 7.
            preference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 7));
            preference.setOnPreferenceChangeListener(new PreferenceClickHandler(this, 7));
        }
    }

    /**
     * 从 XML 资源加载设置项并绑定各设置项的点击处理。
     */
    public final void loadPreferences() {
        // 禁止过早调用 loadPreferences 方法
        if (getPreferenceManager() != null) {
            // 加载设置项资源
            // Inflates into the current screen (the defaults written while inflating are applied
            // once) and binds the result; the lookups below run only after that.
            addPreferencesFromResource(com.melvario.metronome.R.xml.preferences_main);
            ((Preference) this.findPreference("soundPreset")).setOnPreferenceClickListener(new PreferenceClickHandler(this, 0));
            ((Preference) this.findPreference("accessCustomSounds")).setOnPreferenceClickListener(new PreferenceClickHandler(this, 1));
            ((Preference) this.findPreference("accessAudioLatency")).setOnPreferenceClickListener(new PreferenceClickHandler(this, 2));
            ((Preference) this.findPreference("spokenCountSettings")).setOnPreferenceClickListener(new PreferenceClickHandler(this, 3));
            ((Preference) this.findPreference("soundChannel")).setOnPreferenceClickListener(new PreferenceClickHandler(this, 4));
            ((Preference) this.findPreference("bar_and_beat_counter_settings")).setOnPreferenceClickListener(new PreferenceClickHandler(this, 5));
            // Unlike the six lookups above, which would throw NullPointerException for a missing
            // key, this key may be absent from the inflated XML.
            Preference keyMappings = this.findPreference("keyMappings");
            if (keyMappings != null) {
                keyMappings.setOnPreferenceClickListener(new PreferenceClickHandler(this, 6));
            }

            // 设备不支持平板布局时禁用对应设置项
            if (!UiUtils.isLargeScreen(this.requireActivity())) {
                // Runs only when the screen is not large; the preference may be absent, so it is
                // null-checked.
                CheckBoxPreference tabletLayouts = (CheckBoxPreference) this.findPreference("prefEnableTabletLayouts");
                if (tabletLayouts != null) {
                    // Unchecking first keeps a stored true value from staying in effect once the
                    // option can no longer be changed.
                    if (tabletLayouts.isChecked()) {
                        tabletLayouts.setChecked(false);
                    }

                    tabletLayouts.setEnabled(false);
                    // The off-summary is the one shown, since the box is now unchecked.
                    tabletLayouts.setSummaryOff(this.getString(com.melvario.metronome.R.string.tablet_layouts_not_available));
                }
            }
            return;
        }

        // Reached only when there is no preference manager; the exception is reported, not thrown,
        // so the screen stays empty.
        com.melvario.metronome.AcraApplication.reportException(new IllegalStateException("This should be called after super.onCreate."));
    }
}
