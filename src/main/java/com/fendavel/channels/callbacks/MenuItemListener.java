package com.fendavel.channels.callbacks;

/**
 * Listener to get genre click in the menu
 */

public interface MenuItemListener {

    /**
     * Receives the label of the genre the user tapped.
     */
    void onMenuItemClicked(String menu);
}
