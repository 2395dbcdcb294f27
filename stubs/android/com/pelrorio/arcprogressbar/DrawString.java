/*
 * Stand-in for com.pelrorio.arcprogressbar.DrawString (not served in the API the app calls): one
 * text that ArcProgressBar draws, with its size in pixels and its place as a share of the bar's
 * radius below the centre.
 */
package com.pelrorio.arcprogressbar;

public class DrawString {
    String string;
    float percent;
    float size;

    DrawString(String string, float percent, float size) {
        this.string = string;
        this.percent = percent;
        this.size = size;
    }

    public void setString(String string) {
        this.string = string;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setSize(float size) {
        this.size = size;
    }
}
