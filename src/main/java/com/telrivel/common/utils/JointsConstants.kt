/*
 * String keys for body joints and for points on each hand, as constants so callers match the exact
 * values. The left-hand and right-hand blocks share one layout, with R in place of L.
 */
package com.telrivel.common.utils

object JointsConstants {
    /**
     * These two group labels are readable text with spaces, unlike the camelCase joint keys below.
     */
    const val JOINTS_OF_LEFT_HAND = "Joints of left hand"
    const val JOINTS_OF_RIGHT_HAND = "Joints of right hand"

    /**
     * Each joint key pairs a Left and a Right constant, so a change on one side usually calls for
     * the matching change on the other.
     */
    const val JOINT_CERVICAL = "jointCervical"
    const val JOINT_LUMBAR = "jointLumbar"
    const val JOINT_SHOULDER_LEFT = "jointShoulderLeft"
    const val JOINT_SHOULDER_RIGHT = "jointShoulderRight"
    const val JOINT_ELBOW_LEFT = "jointElbowLeft"
    const val JOINT_ELBOW_RIGHT = "jointElbowRight"
    const val JOINT_WRIST_LEFT = "jointHandLeft"
    const val JOINT_WRIST_RIGHT = "jointHandRight"
    const val JOINT_HAND_LEFT = "xxx" // Need info
    const val JOINT_HAND_RIGHT = "xxx" // Need info
    const val JOINT_HIP_LEFT = "jointHipLeft"
    const val JOINT_HIP_RIGHT = "jointHipRight"
    const val JOINT_KNEE_LEFT = "jointKneeLeft"
    const val JOINT_KNEE_RIGHT = "jointKneeRight"
    const val JOINT_ANKLE_LEFT = "jointAnkleLeft"
    const val JOINT_ANKLE_RIGHT = "jointAnkleRight"
    const val JOINT_FOOT_LEFT = "jointFootLeft"
    const val JOINT_FOOT_RIGHT = "jointFootRight"


    /**
     * LH is followed by fifteen keys named _<1-5>LF<1-3>: digits 1 to 5 combined with suffixes F1
     * to F3. Each value is the same text as its constant name.
     */
    const val LH = "lH"
    const val _1LF1 = "_1LF1"
    const val _2LF1 = "_2LF1"
    const val _3LF1 = "_3LF1"
    const val _4LF1 = "_4LF1"
    const val _5LF1 = "_5LF1"
    const val _1LF2 = "_1LF2"
    const val _2LF2 = "_2LF2"
    const val _3LF2 = "_3LF2"
    const val _4LF2 = "_4LF2"
    const val _5LF2 = "_5LF2"
    const val _1LF3 = "_1LF3"
    const val _2LF3 = "_2LF3"
    const val _3LF3 = "_3LF3"
    const val _4LF3 = "_4LF3"
    const val _5LF3 = "_5LF3"
    //Finger 0
    const val _1LBIGF1 = "_1LBIGF1"
    /**
     * Ten keys: five finger words (BIG, FOURTH, MIDDLE, POINTER, LITTLE), each with F1 and F2, all
     * prefixed _1L.
     */
    const val _1LBIGF2 = "_1LBIGF2"
    const val _1LFOURTHF1 = "_1LFOURTHF1"
    const val _1LFOURTHF2 = "_1LFOURTHF2"
    const val _1LMIDDLEF1 = "_1LMIDDLEF1"
    const val _1LMIDDLEF2 = "_1LMIDDLEF2"
    const val _1LPOINTERF1 = "_1LPOINTERF1"
    const val _1LPOINTERF2 = "_1LPOINTERF2"
    const val _1LLITTLEF1 = "_1LLITTLEF1"
    const val _1LLITTLEF2 = "_1LLITTLEF2"

    /**
     * The right-hand block mirrors the left: RH, then fifteen _<1-5>RF<1-3> keys and ten _1R
     * finger keys, each value equal to its name.
     */
    const val RH = "rH"
    const val _1RF1 = "_1RF1"
    const val _2RF1 = "_2RF1"
    const val _3RF1 = "_3RF1"
    const val _4RF1 = "_4RF1"
    const val _5RF1 = "_5RF1"
    const val _1RF2 = "_1RF2"
    const val _2RF2 = "_2RF2"
    const val _3RF2 = "_3RF2"
    const val _4RF2 = "_4RF2"
    const val _5RF2 = "_5RF2"
    const val _1RF3 = "_1RF3"
    const val _2RF3 = "_2RF3"
    const val _3RF3 = "_3RF3"
    const val _4RF3 = "_4RF3"
    const val _5RF3 = "_5RF3"
    //Finger 1
    const val _1RBIGF1 = "_1RBIGF1"
    const val _1RBIGF2 = "_1RBIGF2"
    const val _1RFOURTHF1 = "_1RFOURTHF1"
    const val _1RFOURTHF2 = "_1RFOURTHF2"
    const val _1RMIDDLEF1 = "_1RMIDDLEF1"
    const val _1RMIDDLEF2 = "_1RMIDDLEF2"
    const val _1RPOINTERF1 = "_1RPOINTERF1"
    const val _1RPOINTERF2 = "_1RPOINTERF2"
    const val _1RLITTLEF1 = "_1RLITTLEF1"
    const val _1RLITTLEF2 = "_1RLITTLEF2"
}
