/*
 * Plain holder pairing a dashboard tile's name with its icon string.
 */
package app.wallet.core.model;

public class DashboardTileItem {
    public String name;
    public String icon;

    public DashboardTileItem(String name, String icon) {
        this.name = name;
        this.icon = icon;
    }
}
