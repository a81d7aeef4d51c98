/*
 * Reduces a Mood's per-emotion scores to the single strongest one, plus the resources used to
 * display it. calculateGreatestMood builds a map from label string ids to scores and keeps the
 * first strictly highest score. It then maps the winning label to a face drawable and the score
 * itself to a background drawable. The default instance stands for no mood. The method reads no
 * state from the instance it is called on, so any instance, including the default, can call it.
 */
package com.telrivel.common.model

import com.telrivel.common.R
import com.telrivel.common.utils.Hardcode

import java.io.Serializable

data class GreatestMood(
    @Hardcode
    val value:Int = 0,
    @Hardcode
    val moodName: Int = R.string.none,
    @Hardcode
    val drawableRes:Int = R.drawable.anxious_g,
    @Hardcode
    val backgroundRes:Int = R.color.white

):Serializable{

    // Picks the mood with the highest score; missing scores count as zero.
    fun calculateGreatestMood(mood: Mood?): GreatestMood {
        val map  = mapOf(
            R.string.sad to mood?.sad,
            R.string.afraid to mood?.afraid,
            R.string.tired to mood?.tired,
            R.string.angry to mood?.angry,
            R.string.confused to mood?.confused,
            R.string.happy to mood?.happy,
            R.string.energetic to mood?.energetic)

        var moodName = R.string.none
        var currentValue = 0

        map.forEach {
            // The comparison is strict, so ties keep the earlier entry in map order: sad 4 and
            // happy 4 yields sad. If every score is 0 or null, moodName stays none and
            // currentValue stays 0.
            if ((it.value ?: 0) > currentValue){
                currentValue = it.value ?: 0
                moodName = it.key
            }
        }

        val drawableRes = when(moodName){
            R.string.happy ->{
                R.drawable.happy
            }
            R.string.sad ->{
                R.drawable.sad
            }
            R.string.angry ->{
                R.drawable.angry
            }
            R.string.afraid ->{
                R.drawable.face_afraid_3
            }
            R.string.tired ->{
                R.drawable.face_tired_3
            }
            R.string.confused->{
                R.drawable.face_confused_3
            }
            R.string.energetic ->{
                R.drawable.face_energetic_3
            }
            else ->{
                R.drawable.anxious_g
            }
        }

        // The background follows the score, with 1 through 10 selecting face_bg_1 through
        // face_bg_10; any other score, including 0, gives 0.
        val backgroundRes = when(currentValue){
            1 ->{
                R.drawable.face_bg_1
            }
            2 ->{
                R.drawable.face_bg_2
            }
            3 ->{
                R.drawable.face_bg_3
            }
            4 ->{
                R.drawable.face_bg_4
            }
            5 ->{
                R.drawable.face_bg_5
            }
            6 ->{
                R.drawable.face_bg_6
            }
            7 ->{
                R.drawable.face_bg_7
            }
            8 ->{
                R.drawable.face_bg_8
            }
            9 ->{
                R.drawable.face_bg_9
            }
            10 ->{
                R.drawable.face_bg_10
            }
            else ->{
                0
            }
        }

        return GreatestMood(currentValue, moodName, drawableRes,backgroundRes)
    }
}
