/*
 * Wraps menu items and submenus of the b0 types in MenuItemWrapper and SubMenuWrapper objects
 * built with the stored context, keeping one wrapper per source object in two caches that are
 * created lazily. Objects of any other type pass through unchanged.
 */
package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import o.h_2;

public abstract class MenuWrapper {
    public final Context context;
    public h_2<b0.b_2, MenuItem> menuItemCache;
    public h_2<b0.c_2, SubMenu> subMenuCache;
    public MenuWrapper(Context context) {
        this.context = context;
    }

    /**
     * Repeated calls with the same b0.b_2 item return the same wrapper instance, so callers can
     * compare wrappers by identity.
     */
    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (!(menuItem instanceof b0.b_2)) {
            return menuItem;
        }

        b0.b_2 supportMenuItem = (b0.b_2) menuItem;
        // The cache is only allocated on the first wrap, so a wrapper that never sees such an item
        // allocates nothing.
        if (this.menuItemCache == null) {
            this.menuItemCache = new h_2<>();
        }

        MenuItem cached = this.menuItemCache.getOrDefault(supportMenuItem, null);
        if (cached == null) {
            cached = new MenuItemWrapper(this.context, supportMenuItem);
            this.menuItemCache.put(supportMenuItem, cached);
        }

        return cached;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (!(subMenu instanceof b0.c_2)) {
            return subMenu;
        }

        b0.c_2 supportSubMenu = (b0.c_2) subMenu;
        if (this.subMenuCache == null) {
            this.subMenuCache = new h_2<>();
        }

        // A null lookup means this submenu has not been wrapped yet, so a new wrapper is created
        // and stored for reuse.
        SubMenu cached = this.subMenuCache.get(supportSubMenu);
        if (cached == null) {
            cached = new SubMenuWrapper(this.context, supportSubMenu);
            this.subMenuCache.put(supportSubMenu, cached);
        }

        return cached;
    }
}
