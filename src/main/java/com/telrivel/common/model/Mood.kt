/*
 * Stores seven mood intensities as nullable Ints and exposes them through IEventMood level
 * methods, which turn null into 0. hasMood and the chart-facing levels therefore never see null,
 * while equals and hashCode still compare the raw fields.
 */
package com.telrivel.common.model

import com.telrivel.common.view.chart.moodchart.model.IEventMood
import java.io.Serializable

data class Mood(
    var happy: Int? = 0,
    var sad: Int? = 0,
    var angry: Int? = 0,
    var afraid: Int? = 0,
    var tired: Int? = 0,
    var confused: Int? = 0,
    var energetic: Int? = 0
): Serializable, IEventMood, Cloneable {

    /**
     * Only a positive level counts: with every field at 0 or null except tired = -1, this is
     * false.
     */
    val hasMood: Boolean
        get() = happyLevel() > 0 || sadLevel() > 0 || angryLevel() > 0 || afraidLevel() > 0
                 || tiredLevel() > 0 || confusedLevel() > 0 || energeticLevel() > 0

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Mood {
        // The shallow copy is enough here because every field holds an immutable boxed Int.
        return super.clone() as Mood
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Mood) return false
        return happy == other.happy && sad == other.sad
                && angry == other.angry && afraid == other.afraid
                && tired == other.tired && confused == other.confused
                && energetic == other.energetic
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null Int? returns 0, so null and 0 hash alike even though equals
        // treats them as different.
        var result = happy.hashCode()
        result = 31 * result + sad.hashCode()
        result = 31 * result + angry.hashCode()
        result = 31 * result + afraid.hashCode()
        result = 31 * result + tired.hashCode()
        result = 31 * result + confused.hashCode()
        result = 31 * result + energetic.hashCode()
        return result
    }

    override fun happyLevel(): Int {
        // A null happy reads as level 0, so callers never need a null check; the other six level
        // methods follow the same rule.
        return if (happy!=null) happy!! else 0
    }

    override fun sadLevel(): Int {
        return if (sad!=null) sad!! else 0
    }

    override fun angryLevel(): Int {
        return if (angry!=null) angry!! else 0
    }

    override fun afraidLevel(): Int {
        return if (afraid!=null) afraid!! else 0
    }

    override fun tiredLevel(): Int {
        return if (tired!=null) tired!! else 0
    }

    override fun confusedLevel(): Int {
        return if (confused!=null) confused!! else 0
    }

    override fun energeticLevel(): Int {
        return if (energetic!=null) energetic!! else 0
    }
}
