/* Stand-in for the SignSeekBar library (not served by any registry): only the members this app
   calls. Fluent settings for a SignSeekBar, applied by build(). */
package com.zhouyou.view.seekbar;

public class SignConfigBuilder {
    private final SignSeekBar mSeekBar;
    float min;
    float max = 100f;
    boolean floatType;
    int sectionCount = 10;
    int secondTrackColor;

    SignConfigBuilder(SignSeekBar seekBar) {
        mSeekBar = seekBar;
    }

    public SignConfigBuilder min(float min) {
        this.min = min;
        return this;
    }

    public SignConfigBuilder max(float max) {
        this.max = max;
        return this;
    }

    public SignConfigBuilder floatType() {
        this.floatType = true;
        return this;
    }

    public SignConfigBuilder sectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
        return this;
    }

    public SignConfigBuilder secondTrackColor(int color) {
        this.secondTrackColor = color;
        return this;
    }

    public void build() {
        mSeekBar.config(this);
    }
}
