package com.melrimex.chat.melrimex.dvl.listvideo;

/**
 *  控件中心点位置
 */
public enum PivotPoint {
    /**
     * The nine values cover every pairing of left, center or right with top, center or bottom.
     */
    LEFT_TOP,//左上
    LEFT_CENTER, //左中
    LEFT_BOTTOM,//左下
    CENTER_TOP,//上中
    CENTER, //中心点
    CENTER_BOTTOM,//下中
    RIGHT_TOP, //右上
    RIGHT_CENTER, //右中
    RIGHT_BOTTOM//右下
}
