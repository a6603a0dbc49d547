/*
 * Plain data holder for one language choice: a display name, a nameType value and whether the
 * choice is selected.
 */
package cn.renlario.aonicardv.bean;

public class LanguageSwitchBean {

    private String name;
    private String nameType;
    private boolean isSelect;

    public LanguageSwitchBean() {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameType() {
        return nameType;
    }

    @Override
    public String toString() {
        return "LanguageSwitchBean{" +
              "name='" + name + '\'' +
              ", nameType='" + nameType + '\'' +
              ", isSelect=" + isSelect +
              '}';
    }

    public void setNameType(String nameType) {
        this.nameType = nameType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The parameter is named select and is stored in the isSelect field, which is false until it
     * is set.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
