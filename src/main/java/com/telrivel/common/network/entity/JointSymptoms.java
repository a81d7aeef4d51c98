/*
 * Holds one record of joint and function scores that Gson fills from JSON, binding each field to
 * the snake_case key in its @SerializedName annotation. It implements Serializable, so a whole
 * record can also go through Java serialization. Every score is a plain int, so a key absent from
 * the JSON leaves its field at 0, and a record with no data reads as all zeros. The count methods
 * add up the per-finger and per-toe fields on each call instead of storing totals, and the
 * two-side getters build on the one-side ones. ReportsResponse maps string keys to instances of
 * this type, and toString prints the stored fields but none of the computed counts.
 */
package com.telrivel.common.network.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No constructor is declared, so Gson and callers get the implicit no-arg one, and every field
 * starts at 0, or null for date, until it is set.
 */
public class JointSymptoms implements Serializable {

    /**
     * Read straight from the JSON id key; it needs no annotation because the field name already
     * matches the key.
     */
    public long id;
    /**
     * Kept as the raw JSON string; nothing in this class parses or checks its format, and it stays
     * null when the key is missing.
     */
    public String date;
    /**
     * maxSeverity, sumSeverity and sumJointSymptoms arrive already computed in the JSON; nothing
     * in this class derives them from the joint fields, so they are not kept in step with the
     * per-finger and per-toe values below.
     */
    @SerializedName("max_severity")
    public int maxSeverity;
    @SerializedName("sum_severity")
    public int sumSeverity;
    @SerializedName("sum_joint_symptoms")
    public int sumJointSymptoms;
    /**
     * Large-joint fields with one int per site and side; none of them takes part in the count
     * methods, which read only the finger and toe fields.
     */
    @SerializedName("joint_cervical")
    public int jointCervical;
    @SerializedName("joint_shoulder_left")
    public int jointShoulderLeft;
    @SerializedName("joint_shoulder_right")
    public int jointShoulderRight;
    @SerializedName("joint_elbow_left")
    public int jointElbowLeft;
    @SerializedName("joint_elbow_right")
    public int jointElbowRight;
    @SerializedName("joint_lumbar")
    public int jointLumbar;
    @SerializedName("joint_hip_left")
    public int jointHipLeft;
    @SerializedName("joint_hip_right")
    public int jointHipRight;
    /**
     * jointHandLeft and jointHandRight hold one whole-hand value each, separate from the thirty
     * per-finger fields further down, and the finger counts never read them.
     */
    @SerializedName("joint_hand_left")
    public int jointHandLeft;
    @SerializedName("joint_hand_right")
    public int jointHandRight;
    @SerializedName("joint_knee_left")
    public int jointKneeLeft;
    @SerializedName("joint_knee_right")
    public int jointKneeRight;
    @SerializedName("joint_ankle_left")
    public int jointAnkleLeft;
    @SerializedName("joint_ankle_right")
    public int jointAnkleRight;
    /**
     * The function fields are only stored and printed; no method in this class reads them.
     */
    @SerializedName("function_dressing")
    public int functionDressing;
    @SerializedName("function_arising")
    public int functionArising;
    @SerializedName("function_walking")
    public int functionWalking;
    @SerializedName("function_eating")
    public int functionEating;
    @SerializedName("function_hygiene")
    public int functionHygiene;
    @SerializedName("function_reach")
    public int functionReach;
    @SerializedName("function_grip")
    public int functionGrip;
    @SerializedName("function_activities")
    public int functionActivities;

    /**
     * Left-hand finger block: five fingers with three points each, fifteen ints that
     * getLeftHandFingersSymptomsCount adds up. The Java names drop the hand_ part of the JSON key,
     * so a rename must keep the annotation value unchanged or Gson stops filling the field.
     */
    @SerializedName("joint_hand_left_finger_1_point_1")
    public int jointLeftFinger1point1;
    @SerializedName("joint_hand_left_finger_1_point_2")
    public int jointLeftFinger1point2;
    @SerializedName("joint_hand_left_finger_1_point_3")
    public int jointLeftFinger1point3;
    @SerializedName("joint_hand_left_finger_2_point_1")
    public int jointLeftFinger2point1;
    @SerializedName("joint_hand_left_finger_2_point_2")
    public int jointLeftFinger2point2;
    @SerializedName("joint_hand_left_finger_2_point_3")
    public int jointLeftFinger2point3;
    @SerializedName("joint_hand_left_finger_3_point_1")
    public int jointLeftFinger3point1;
    @SerializedName("joint_hand_left_finger_3_point_2")
    public int jointLeftFinger3point2;
    @SerializedName("joint_hand_left_finger_3_point_3")
    public int jointLeftFinger3point3;
    @SerializedName("joint_hand_left_finger_4_point_1")
    public int jointLeftFinger4point1;
    @SerializedName("joint_hand_left_finger_4_point_2")
    public int jointLeftFinger4point2;
    @SerializedName("joint_hand_left_finger_4_point_3")
    public int jointLeftFinger4point3;
    @SerializedName("joint_hand_left_finger_5_point_1")
    public int jointLeftFinger5point1;
    @SerializedName("joint_hand_left_finger_5_point_2")
    public int jointLeftFinger5point2;
    @SerializedName("joint_hand_left_finger_5_point_3")
    public int jointLeftFinger5point3;

    /**
     * Right-hand mirror of the block above, also fifteen fields, summed by
     * getRightHandFingersSymptomsCount.
     */
    @SerializedName("joint_hand_right_finger_1_point_1")
    public int jointRightFinger1point1;
    @SerializedName("joint_hand_right_finger_1_point_2")
    public int jointRightFinger1point2;
    @SerializedName("joint_hand_right_finger_1_point_3")
    public int jointRightFinger1point3;
    @SerializedName("joint_hand_right_finger_2_point_1")
    public int jointRightFinger2point1;
    @SerializedName("joint_hand_right_finger_2_point_2")
    public int jointRightFinger2point2;
    @SerializedName("joint_hand_right_finger_2_point_3")
    public int jointRightFinger2point3;
    @SerializedName("joint_hand_right_finger_3_point_1")
    public int jointRightFinger3point1;
    @SerializedName("joint_hand_right_finger_3_point_2")
    public int jointRightFinger3point2;
    @SerializedName("joint_hand_right_finger_3_point_3")
    public int jointRightFinger3point3;
    @SerializedName("joint_hand_right_finger_4_point_1")
    public int jointRightFinger4point1;
    @SerializedName("joint_hand_right_finger_4_point_2")
    public int jointRightFinger4point2;
    @SerializedName("joint_hand_right_finger_4_point_3")
    public int jointRightFinger4point3;
    @SerializedName("joint_hand_right_finger_5_point_1")
    public int jointRightFinger5point1;
    @SerializedName("joint_hand_right_finger_5_point_2")
    public int jointRightFinger5point2;
    @SerializedName("joint_hand_right_finger_5_point_3")
    public int jointRightFinger5point3;

    /**
     * Left-foot toe block: five toes with two points each, ten ints summed by
     * getLeftFootSymptomsCount; unlike the finger keys, these JSON names put the side before the
     * toe.
     */
    @SerializedName("joint_left_little_toe_point_1")
    public int jointLeftLittleToePoint1;
    @SerializedName("joint_left_little_toe_point_2")
    public int jointLeftLittleToePoint2;
    @SerializedName("joint_left_fourth_toe_point_1")
    public int jointLeftFourthToePoint1;
    @SerializedName("joint_left_fourth_toe_point_2")
    public int jointLeftFourthToePoint2;
    @SerializedName("joint_left_middle_toe_point_1")
    public int jointLeftMiddleToePoint1;
    @SerializedName("joint_left_middle_toe_point_2")
    public int jointLeftMiddleToePoint2;
    @SerializedName("joint_left_pointer_toe_point_1")
    public int jointLeftPointerToePoint1;
    @SerializedName("joint_left_pointer_toe_point_2")
    public int jointLeftPointerToePoint2;
    @SerializedName("joint_left_big_toe_point_1")
    public int jointLeftBigToePoint1;
    @SerializedName("joint_left_big_toe_point_2")
    public int jointLeftBigToePoint2;

    /**
     * Right-foot mirror of the toe block, ten fields, summed by getRightFootSymptomsCount.
     */
    @SerializedName("joint_right_little_toe_point_1")
    public int jointRightLittleToePoint1;
    @SerializedName("joint_right_little_toe_point_2")
    public int jointRightLittleToePoint2;
    @SerializedName("joint_right_fourth_toe_point_1")
    public int jointRightFourthToePoint1;
    @SerializedName("joint_right_fourth_toe_point_2")
    public int jointRightFourthToePoint2;
    @SerializedName("joint_right_middle_toe_point_1")
    public int jointRightMiddleToePoint1;
    @SerializedName("joint_right_middle_toe_point_2")
    public int jointRightMiddleToePoint2;
    @SerializedName("joint_right_pointer_toe_point_1")
    public int jointRightPointerToePoint1;
    @SerializedName("joint_right_pointer_toe_point_2")
    public int jointRightPointerToePoint2;
    @SerializedName("joint_right_big_toe_point_1")
    public int jointRightBigToePoint1;
    @SerializedName("joint_right_big_toe_point_2")
    public int jointRightBigToePoint2;

    /**
     * Adds the fifteen left-finger values exactly as stored, so the result is a count only while
     * each field holds 0 or 1, and a larger value adds its full weight. For example, 1 at finger 1
     * point 1, 1 at finger 2 point 3 and 0 everywhere else gives 2. The int sum wraps silently on
     * overflow and drops if any field is negative.
     */
    public int getLeftHandFingersSymptomsCount() {
        return 0
                + jointLeftFinger1point1 + jointLeftFinger1point2 + jointLeftFinger1point3
                + jointLeftFinger2point1 + jointLeftFinger2point2 + jointLeftFinger2point3
                + jointLeftFinger3point1 + jointLeftFinger3point2 + jointLeftFinger3point3
                + jointLeftFinger4point1 + jointLeftFinger4point2 + jointLeftFinger4point3
                + jointLeftFinger5point1 + jointLeftFinger5point2 + jointLeftFinger5point3;
    }

    /**
     * Follows the same rule as the left-hand sum over the fifteen right-finger fields; with every
     * field at 1 the result is 15.
     */
    public int getRightHandFingersSymptomsCount() {
        return 0
                + jointRightFinger1point1 + jointRightFinger1point2 + jointRightFinger1point3
                + jointRightFinger2point1 + jointRightFinger2point2 + jointRightFinger2point3
                + jointRightFinger3point1 + jointRightFinger3point2 + jointRightFinger3point3
                + jointRightFinger4point1 + jointRightFinger4point2 + jointRightFinger4point3
                + jointRightFinger5point1 + jointRightFinger5point2 + jointRightFinger5point3;
    }

    /**
     * Both hands together, computed fresh from all thirty finger fields on each call; all ones
     * gives 15 + 15 = 30, and a record with no finger data gives 0.
     */
    public int getHandsFingersSymptomsCount() {
        return getLeftHandFingersSymptomsCount() + getRightHandFingersSymptomsCount();
    }

    /**
     * Adds the ten left-toe values as stored, and jointAnkleLeft is not included. With the big-toe
     * pair at 1 and 1 and every other toe at 0, the result is 2.
     */
    public int getLeftFootSymptomsCount() {
        return 0
                + jointLeftLittleToePoint1 + jointLeftLittleToePoint2
                + jointLeftFourthToePoint1 + jointLeftFourthToePoint2
                + jointLeftMiddleToePoint1 + jointLeftMiddleToePoint2
                + jointLeftPointerToePoint1 + jointLeftPointerToePoint2
                + jointLeftBigToePoint1 + jointLeftBigToePoint2;
    }

    /**
     * Ten right-toe values under the same rule; jointAnkleRight is not included.
     */
    public int getRightFootSymptomsCount() {
        return 0
                + jointRightLittleToePoint1 + jointRightLittleToePoint2
                + jointRightFourthToePoint1 + jointRightFourthToePoint2
                + jointRightMiddleToePoint1 + jointRightMiddleToePoint2
                + jointRightPointerToePoint1 + jointRightPointerToePoint2
                + jointRightBigToePoint1 + jointRightBigToePoint2;
    }

    /**
     * Both feet, twenty toe fields in all; a left sum of 3 and a right sum of 4 return 7. Nothing
     * is cached, so a change to any public toe field shows up on the next call.
     */
    public int getFootsSymptomsCount() {
        return getLeftFootSymptomsCount() + getRightFootSymptomsCount();
    }

    /**
     * Prints the stored fields in declaration order, with date in single quotes and the literal
     * null when it is missing. The computed counts are left out, and a field added to the class
     * appears here only if it is also added to this chain.
     */
    @Override
    public String toString() {
        return "JointSymptoms{" +
                "id=" + id +
                ", date='" + date + '\'' +
                ", maxSeverity=" + maxSeverity +
                ", sumSeverity=" + sumSeverity +
                ", sumJointSymptoms=" + sumJointSymptoms +
                ", jointCervical=" + jointCervical +
                ", jointShoulderLeft=" + jointShoulderLeft +
                ", jointShoulderRight=" + jointShoulderRight +
                ", jointElbowLeft=" + jointElbowLeft +
                ", jointElbowRight=" + jointElbowRight +
                ", jointLumbar=" + jointLumbar +
                ", jointHipLeft=" + jointHipLeft +
                ", jointHipRight=" + jointHipRight +
                ", jointHandLeft=" + jointHandLeft +
                ", jointHandRight=" + jointHandRight +
                ", jointKneeLeft=" + jointKneeLeft +
                ", jointKneeRight=" + jointKneeRight +
                ", jointAnkleLeft=" + jointAnkleLeft +
                ", jointAnkleRight=" + jointAnkleRight +
                ", functionDressing=" + functionDressing +
                ", functionArising=" + functionArising +
                ", functionWalking=" + functionWalking +
                ", functionEating=" + functionEating +
                ", functionHygiene=" + functionHygiene +
                ", functionReach=" + functionReach +
                ", functionGrip=" + functionGrip +
                ", functionActivities=" + functionActivities +
                ", jointLeftFinger1point1=" + jointLeftFinger1point1 +
                ", jointLeftFinger1point2=" + jointLeftFinger1point2 +
                ", jointLeftFinger1point3=" + jointLeftFinger1point3 +
                ", jointLeftFinger2point1=" + jointLeftFinger2point1 +
                ", jointLeftFinger2point2=" + jointLeftFinger2point2 +
                ", jointLeftFinger2point3=" + jointLeftFinger2point3 +
                ", jointLeftFinger3point1=" + jointLeftFinger3point1 +
                ", jointLeftFinger3point2=" + jointLeftFinger3point2 +
                ", jointLeftFinger3point3=" + jointLeftFinger3point3 +
                ", jointLeftFinger4point1=" + jointLeftFinger4point1 +
                ", jointLeftFinger4point2=" + jointLeftFinger4point2 +
                ", jointLeftFinger4point3=" + jointLeftFinger4point3 +
                ", jointLeftFinger5point1=" + jointLeftFinger5point1 +
                ", jointLeftFinger5point2=" + jointLeftFinger5point2 +
                ", jointLeftFinger5point3=" + jointLeftFinger5point3 +
                ", jointRightFinger1point1=" + jointRightFinger1point1 +
                ", jointRightFinger1point2=" + jointRightFinger1point2 +
                ", jointRightFinger1point3=" + jointRightFinger1point3 +
                ", jointRightFinger2point1=" + jointRightFinger2point1 +
                ", jointRightFinger2point2=" + jointRightFinger2point2 +
                ", jointRightFinger2point3=" + jointRightFinger2point3 +
                ", jointRightFinger3point1=" + jointRightFinger3point1 +
                ", jointRightFinger3point2=" + jointRightFinger3point2 +
                ", jointRightFinger3point3=" + jointRightFinger3point3 +
                ", jointRightFinger4point1=" + jointRightFinger4point1 +
                ", jointRightFinger4point2=" + jointRightFinger4point2 +
                ", jointRightFinger4point3=" + jointRightFinger4point3 +
                ", jointRightFinger5point1=" + jointRightFinger5point1 +
                ", jointRightFinger5point2=" + jointRightFinger5point2 +
                ", jointRightFinger5point3=" + jointRightFinger5point3 +
                ", jointLeftLittleToePoint1=" + jointLeftLittleToePoint1 +
                ", jointLeftLittleToePoint2=" + jointLeftLittleToePoint2 +
                ", jointLeftFourthToePoint1=" + jointLeftFourthToePoint1 +
                ", jointLeftFourthToePoint2=" + jointLeftFourthToePoint2 +
                ", jointLeftMiddleToePoint1=" + jointLeftMiddleToePoint1 +
                ", jointLeftMiddleToePoint2=" + jointLeftMiddleToePoint2 +
                ", jointLeftPointerToePoint1=" + jointLeftPointerToePoint1 +
                ", jointLeftPointerToePoint2=" + jointLeftPointerToePoint2 +
                ", jointLeftBigToePoint1=" + jointLeftBigToePoint1 +
                ", jointLeftBigToePoint2=" + jointLeftBigToePoint2 +
                ", jointRightLittleToePoint1=" + jointRightLittleToePoint1 +
                ", jointRightLittleToePoint2=" + jointRightLittleToePoint2 +
                ", jointRightFourthToePoint1=" + jointRightFourthToePoint1 +
                ", jointRightFourthToePoint2=" + jointRightFourthToePoint2 +
                ", jointRightMiddleToePoint1=" + jointRightMiddleToePoint1 +
                ", jointRightMiddleToePoint2=" + jointRightMiddleToePoint2 +
                ", jointRightPointerToePoint1=" + jointRightPointerToePoint1 +
                ", jointRightPointerToePoint2=" + jointRightPointerToePoint2 +
                ", jointRightBigToePoint1=" + jointRightBigToePoint1 +
                ", jointRightBigToePoint2=" + jointRightBigToePoint2 +
                '}';
    }
}
