/*
 * Plain holder that pairs a shortcut's display name with its icon string.
 */
package app.distributor.model;

public class ShortcutItem {
    public String name;
    public String icon;

    public ShortcutItem(String name, String icon) {
        this.name = name;
        this.icon = icon;
    }
}
