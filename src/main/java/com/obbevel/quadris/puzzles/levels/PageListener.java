/*
 * Callbacks a paging view fires when a page is tapped or paging settles.
 */
package com.obbevel.quadris.puzzles.levels;

public interface PageListener
{
    void onPageTapped(int tapPage);

    void onPageSettled();
}
