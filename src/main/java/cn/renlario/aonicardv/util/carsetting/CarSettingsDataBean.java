/*
 * Holds one device setting as a plain mutable data holder, filled by CarSettingsManager from the
 * recorder's JSON setting list or built directly for its fixed extra items. A setting carries
 * either a flat list of SimpleOptionsBean choices or a list of MultipleOptionsBean sub-settings,
 * each of which has its own OptionsBean choices, and type records which shape the parser chose.
 * The int fields photo, nameText and valueText start at -1 and are not set by the parser, which
 * passes each bean through CarSettingGuiResource.initGuiResource instead. Getters return the
 * stored references without copying, so a caller that edits a returned list edits the bean.
 */
package cn.renlario.aonicardv.util.carsetting;

import java.util.List;

public class CarSettingsDataBean {

    /**
     * Setting key exactly as it appears in the device JSON; CarSettingsManager.getSettingItem
     * matches on it with equals and returns the first bean with that name.
     */
    private String name;
    /**
     * Group code read by the manager's filters: getSystemSetting takes 0, getCarSetting 1,
     * getWifiSetting 2 and getRecorderMsgSetting 3; the parser never sets it, so a bean nobody
     * else updates keeps the int default 0.
     */
    private int system_type;
    /**
     * -1 means no image has been assigned; nameText and valueText use the same sentinel.
     */
    private int photo = -1;
    /**
     * Holds a SettingsTypeStates.TypeStatus code: the parser writes GROUP_TYPE_MULTIPLE when the
     * options text is a JSON array, GROUP_TYPE_ASSEMBLE_SWITCH for the "stamp" key, and
     * GROUP_TYPE_SIMPLE otherwise.
     */
    private int type;//设置项目的类型：简单选项，复杂选项
    private int nameText = -1;//设置项目名称的文本显示
    /**
     * For the "stamp" setting this can be a comma list holding several selected values at once.
     */
    private String value;//此设置项目当前的参数
    private int valueText = -1;//当前参数的文本显示
    /**
     * The parser fills only one of simpleOptions and multipleOptions and leaves the other null;
     * the fixed extra items leave both null.
     */
    private List<SimpleOptionsBean> simpleOptions;//简单选项的备选项
    private List<MultipleOptionsBean> multipleOptions;//复杂选项的备选项

    public CarSettingsDataBean() {
    }

    /**
     * Used for items that have a name and possibly a display value but no options; every other
     * field keeps its default, which is -1 for the three display ints, 0 for system_type and type,
     * and null for both lists.
     */
    public CarSettingsDataBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Stores every argument as given, list references included, with no checks.
     */
    public CarSettingsDataBean(String name, int system_type, int photo, int type, int nameText, String value, int valueText, List<SimpleOptionsBean> simpleOptions, List<MultipleOptionsBean> multipleOptions) {
        this.name = name;
        this.system_type = system_type;
        this.photo = photo;
        this.type = type;
        this.nameText = nameText;
        this.value = value;
        this.valueText = valueText;
        this.simpleOptions = simpleOptions;
        this.multipleOptions = multipleOptions;
    }

    @Override
    public String toString() {
        // Lists are printed through their elements' own toString, so the output nests every option
        // and sub-option.
        return "SettingsDataBean{" +
                "name='" + name + '\'' +
                ", system_type=" + system_type +
                ", photo=" + photo +
                ", type=" + type +
                ", nameText='" + nameText + '\'' +
                ", value='" + value + '\'' +
                ", valueText='" + valueText + '\'' +
                ", simpleOptions=" + simpleOptions +
                ", multipleOptions=" + multipleOptions +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSystem_type() {
        return system_type;
    }

    public void setSystem_type(int system_type) {
        this.system_type = system_type;
    }

    public int getPhoto() {
        return photo;
    }

    public void setPhoto(int photo) {
        this.photo = photo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNameText(int nameText) {
        this.nameText = nameText;
    }

    public int getNameText() {
        return nameText;
    }


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getValueText() {
        return valueText;
    }

    public void setValueText(int valueText) {
        this.valueText = valueText;
    }

    public List<SimpleOptionsBean> getSimpleOptions() {
        return simpleOptions;
    }

    public void setSimpleOptions(List<SimpleOptionsBean> simpleOptions) {
        this.simpleOptions = simpleOptions;
    }

    public List<MultipleOptionsBean> getMultipleOptions() {
        return multipleOptions;
    }

    public void setMultipleOptions(List<MultipleOptionsBean> multipleOptions) {
        this.multipleOptions = multipleOptions;
    }

    /**
     * One choice of a flat setting; the parser creates one per comma-separated option string and
     * marks the entry whose value equals the setting's current value.
     */
    public static class SimpleOptionsBean {
        private String value;
        private int valueText = -1;
        private int photo = -1;
        /**
         * True when this option's value equals the current value; for "stamp" several entries can
         * be true at once, and duplicate option strings can each be marked.
         */
        private boolean isSelect = false;
        /**
         * Set only by the assemble path: true for a value that is in the current selection but
         * absent from the offered options. Example: options "date,time" with value "time,logo"
         * leave it true only for "logo".
         */
        private boolean defaultEnabled = false;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean isDefaultEnabled() {
            return defaultEnabled;
        }

        public void setDefaultEnabled(boolean enabled) {
            defaultEnabled = enabled;
        }

        public SimpleOptionsBean() {
        }

        /**
         * The argument order is value, defaultEnabled, valueText, photo, which differs from the
         * order in which the fields are declared.
         */
        public SimpleOptionsBean(String value, boolean defaultEnabled, int valueText, int photo) {
            this.value = value;
            this.defaultEnabled = defaultEnabled;
            this.valueText = valueText;
            this.photo = photo;

        }

        @Override
        public String toString() {
            return "SimpleOptionsBean{" +
                    "value='" + value + '\'' +
                    "defaultEnabled='" + defaultEnabled + '\'' +
                    ", valueText='" + valueText + '\'' +
                    ", isSelect='" + isSelect + '\'' +
                    ", photo=" + photo +
                    '}';
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getValueText() {
            return valueText;
        }

        public void setValueText(int valueText) {
            this.valueText = valueText;
        }

        public int getPhoto() {
            return photo;
        }

        public void setPhoto(int photo) {
            this.photo = photo;
        }
    }

    /**
     * One sub-setting inside a setting whose options arrived as a JSON array; the parser fills
     * name, value, type and options, and leaves defaultEnabled false and the ints at -1.
     */
    public static class MultipleOptionsBean {
        private String name;
        private int nameText = -1;
        private boolean defaultEnabled;
        private int photo = -1;
        private String value;
        private int valueText = -1;
        /**
         * Set to GROUP_TYPE_SIMPLE for each sub-setting the parser fills, since every sub-setting
         * carries a flat choice list.
         */
        private int type;
        /**
         * Stays null for a nested object in which no key was found, and such an entry is still
         * added to the parent's list.
         */
        private List<OptionsBean> options;

        public MultipleOptionsBean() {
        }

        public MultipleOptionsBean(String name, int nameText, boolean defaultEnabled, int photo, String value, int valueText, int type, List<OptionsBean> options) {
            this.name = name;
            this.nameText = nameText;
            this.defaultEnabled = defaultEnabled;
            this.photo = photo;
            this.value = value;
            this.valueText = valueText;
            this.type = type;
            this.options = options;
        }

        @Override
        public String toString() {
            return "MultipleOptionsBean{" +
                    "name='" + name + '\'' +
                    ", nameText='" + nameText + '\'' +
                    ", defaultEnabled='" + defaultEnabled + '\'' +
                    ", photo=" + photo +
                    ", value='" + value + '\'' +
                    ", valueText='" + valueText + '\'' +
                    ", type=" + type +
                    ", options=" + options +
                    '}';
        }

        public boolean isDefaultEnabled() {
            return defaultEnabled;
        }

        public void setDefaultEnabled(boolean defaultEnabled) {
            this.defaultEnabled = defaultEnabled;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNameText() {
            return nameText;
        }

        public void setNameText(int nameText) {
            this.nameText = nameText;
        }

        public int getPhoto() {
            return photo;
        }

        public void setPhoto(int photo) {
            this.photo = photo;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getValueText() {
            return valueText;
        }

        public void setValueText(int valueText) {
            this.valueText = valueText;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        /**
         * One choice of a sub-setting; isSelect is true when its value equals the sub-setting's
         * current value.
         */
        public static class OptionsBean {
            private int photo = -1;
            private String value;
            private int valueText = -1;
            private boolean isSelect = false;

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public OptionsBean() {
            }

            /**
             * Leaves isSelect false; callers must set selection themselves.
             */
            public OptionsBean(int photo, String value, int valueText) {
                this.photo = photo;
                this.value = value;
                this.valueText = valueText;
            }

            @Override
            public String toString() {
                return "OptionsBean{" +
                        "photo=" + photo +
                        ", value='" + value + '\'' +
                        ", valueText='" + valueText + '\'' +
                        ", isSelect='" + isSelect + '\'' +
                        '}';
            }

            public int getPhoto() {
                return photo;
            }

            public void setPhoto(int photo) {
                this.photo = photo;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public int getValueText() {
                return valueText;
            }

            public void setValueText(int valueText) {
                this.valueText = valueText;
            }
        }
    }

}
