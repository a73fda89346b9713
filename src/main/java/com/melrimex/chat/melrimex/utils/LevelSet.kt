/*
 * Maps a numeric level to display resources. getCardBack and getImageLeft share the same bands: up
 * to 20 gives 1, 21–40 gives 2, 41–50 gives 3, 51–60 gives 4, 61–70 gives 5, 71–80 gives 6, 81–90
 * gives 7, 91–99 gives 8 and exactly 100 gives 9. getVipLevel handles only levels 1 and 2
 * specially.
 */
package com.melrimex.chat.melrimex.utils

import com.melrimex.chat.melrimex.R

class LevelSet {
    companion object {
        /**
         * For example, level 45 fails <21 and <41 but passes <51, so it gets color_level_3. Zero
         * and negative levels fall into the first band.
         */
        fun getCardBack(level:Int):Int{
           return if(level<21){
                R.color.color_level_1
            }else if(level<41){
                R.color.color_level_2
            }else if(level<51){
                R.color.color_level_3
            }else if(level<61){
                R.color.color_level_4
            }else if(level<71){
                R.color.color_level_5
            }else if(level<81){
                R.color.color_level_6
            }else if(level<91){
                R.color.color_level_7
            }else if(level<100){
                R.color.color_level_8
            }else if(level<101){
                R.color.color_level_9
            }else{
                R.color.color_level_1
            }
        }

        fun getImageLeft(level:Int):Int{
           return if(level<21){
                R.mipmap.level_left_1
            }else if(level<41){
                R.mipmap.level_left_2
            }else if(level<51){
                R.mipmap.level_left_3
            }else if(level<61){
                R.mipmap.level_left_4
            }else if(level<71){
                R.mipmap.level_left_5
            }else if(level<81){
                R.mipmap.level_left_6
            }else if(level<91){
                R.mipmap.level_left_7
            }else if(level<100){
                R.mipmap.level_left_8
            }else if(level<101){
                R.mipmap.level_left_9
            }else{
                R.mipmap.level_left_1
            }
        }
		
		/**
		 * Any value other than 1 or 2, including 0, returns vip3.
		 */
		fun getVipLevel(level:Int):Int{
           return if(level==1){
                R.mipmap.vip1
            }else if(level==2){
                R.mipmap.vip2
            }else{
                R.mipmap.vip3
            }
        }
    }
}
