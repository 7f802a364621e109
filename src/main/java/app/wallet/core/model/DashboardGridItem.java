/*
 * Plain holder pairing a dashboard grid entry's name with its icon string.
 */
package app.wallet.core.model;

public class DashboardGridItem {
    public String name;
    public String icon;

    public DashboardGridItem(String name, String icon) {
        this.name = name;
        this.icon = icon;
    }
}
