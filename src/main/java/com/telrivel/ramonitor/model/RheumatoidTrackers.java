/*
 * Holds one rheumatoid tracker record as a flat set of public fields. The @SerializedName
 * annotations map the fields to JSON keys for Gson, and the class implements Parcelable so Android
 * can pass records between components. The no-arg constructor gives every nested object except
 * note a fresh empty instance, so a record built in code, or parsed from JSON that leaves a key
 * out, still has non-null joints, mood, stress, weather, image and medication list. writeToParcel
 * and the Parcel constructor are a pair: they must handle the same fields, in the same order, with
 * matching methods. CREATOR connects the Parcel constructor to the framework, and getMood serves
 * the Tracker interface.
 */
package com.telrivel.ramonitor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.telrivel.common.model.BaseJoint;
import com.telrivel.common.model.DailyStress;
import com.telrivel.common.model.File;
import com.telrivel.common.model.Medication;
import com.telrivel.common.model.Mood;
import com.telrivel.common.model.Tracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Tracker, whose only member shown here is getMood. All fields are public and mutable,
 * so any code holding a record can change it in place, including a record rebuilt from a parcel.
 */
public class RheumatoidTrackers implements Parcelable, Tracker {
    public long id;
    @SerializedName("patient_id")
    public long patientId;
    /**
     * Both timestamps are stored as long and the shown code never converts them, so their unit is
     * whatever the JSON source sends.
     */
    @SerializedName("created_at")
    public long createdAt;
    @SerializedName("updated_at")
    public long updatedAt;
    /**
     * Date is kept as an unparsed String. toString prints it in quotes, and writeString and
     * readString carry a null date through a parcel as null.
     */
    public String date;

    /**
     * Created empty by the no-arg constructor and parcelled with writeSerializable, so WeatherRM
     * must implement Serializable; the compiler enforces this through that method's parameter
     * type.
     */
    public WeatherRM weather;
    /**
     * Unlike the other nested objects, note is not created by the no-arg constructor, so it stays
     * null until it is set or parsed. writeSerializable and readSerializable carry that null
     * through a parcel.
     */
    public Note note;

    /**
     * The two raw image location parts as given in JSON. They are parcelled separately from image,
     * so after one of them is changed the two can differ.
     */
    @SerializedName("image_base_url")
    public String imageBaseUrl;
    @SerializedName("image_path")
    public String imagePath;
    /**
     * Built in the no-arg constructor from imageBaseUrl and imagePath as they stand at that
     * moment. Reassigning those two string fields later, whether in code or by Gson, does not
     * change what image holds.
     */
    public File image;

    /**
     * Integer flag that defaults to 0, both for new records and for JSON without this key. Gson
     * keeps values set by field initializers and the no-arg constructor when a key is absent.
     */
    @SerializedName("is_default_preventive")
    public int isDefaultPreventive = 0;

    /**
     * Thirteen large-joint entries, one BaseJoint each. With the finger, toe and lumbar entries
     * below there are 64 BaseJoint fields, and the constructor, writeToParcel and the Parcel
     * constructor each handle all 64 in this same order.
     */
    @SerializedName("joint_cervical")
    public BaseJoint jointCervical;
    @SerializedName("joint_shoulder_left")
    public BaseJoint jointShoulderLeft;
    @SerializedName("joint_shoulder_right")
    public BaseJoint jointShoulderRight;
    @SerializedName("joint_elbow_left")
    public BaseJoint jointElbowLeft;
    @SerializedName("joint_elbow_right")
    public BaseJoint jointElbowRight;
    @SerializedName("joint_hip_left")
    public BaseJoint jointHipLeft;
    @SerializedName("joint_hip_right")
    public BaseJoint jointHipRight;
    @SerializedName("joint_hand_left")
    public BaseJoint jointHandLeft;
    @SerializedName("joint_hand_right")
    public BaseJoint jointHandRight;
    @SerializedName("joint_knee_left")
    public BaseJoint jointKneeLeft;
    @SerializedName("joint_knee_right")
    public BaseJoint jointKneeRight;
    @SerializedName("joint_ankle_left")
    public BaseJoint jointAnkleLeft;
    @SerializedName("joint_ankle_right")
    public BaseJoint jointAnkleRight;

    /**
     * Finger points: 3 per finger for 5 fingers on each hand, giving 30 fields. Their JSON keys
     * follow the pattern joint_hand_<side>_finger_<n>_point_<m>.
     */
    @SerializedName("joint_hand_left_finger_1_point_1")
    public BaseJoint jointHandLeftFinger1Point1;
    @SerializedName("joint_hand_left_finger_1_point_2")
    public BaseJoint jointHandLeftFinger1Point2;
    @SerializedName("joint_hand_left_finger_1_point_3")
    public BaseJoint jointHandLeftFinger1Point3;
    @SerializedName("joint_hand_left_finger_2_point_1")
    public BaseJoint jointHandLeftFinger2Point1;
    @SerializedName("joint_hand_left_finger_2_point_2")
    public BaseJoint jointHandLeftFinger2Point2;
    @SerializedName("joint_hand_left_finger_2_point_3")
    public BaseJoint jointHandLeftFinger2Point3;
    @SerializedName("joint_hand_left_finger_3_point_1")
    public BaseJoint jointHandLeftFinger3Point1;
    @SerializedName("joint_hand_left_finger_3_point_2")
    public BaseJoint jointHandLeftFinger3Point2;
    @SerializedName("joint_hand_left_finger_3_point_3")
    public BaseJoint jointHandLeftFinger3Point3;
    @SerializedName("joint_hand_left_finger_4_point_1")
    public BaseJoint jointHandLeftFinger4Point1;
    @SerializedName("joint_hand_left_finger_4_point_2")
    public BaseJoint jointHandLeftFinger4Point2;
    @SerializedName("joint_hand_left_finger_4_point_3")
    public BaseJoint jointHandLeftFinger4Point3;
    @SerializedName("joint_hand_left_finger_5_point_1")
    public BaseJoint jointHandLeftFinger5Point1;
    @SerializedName("joint_hand_left_finger_5_point_2")
    public BaseJoint jointHandLeftFinger5Point2;
    @SerializedName("joint_hand_left_finger_5_point_3")
    public BaseJoint jointHandLeftFinger5Point3;
    @SerializedName("joint_hand_right_finger_1_point_1")
    public BaseJoint jointHandRightFinger1Point1;
    @SerializedName("joint_hand_right_finger_1_point_2")
    public BaseJoint jointHandRightFinger1Point2;
    @SerializedName("joint_hand_right_finger_1_point_3")
    public BaseJoint jointHandRightFinger1Point3;
    @SerializedName("joint_hand_right_finger_2_point_1")
    public BaseJoint jointHandRightFinger2Point1;
    @SerializedName("joint_hand_right_finger_2_point_2")
    public BaseJoint jointHandRightFinger2Point2;
    @SerializedName("joint_hand_right_finger_2_point_3")
    public BaseJoint jointHandRightFinger2Point3;
    @SerializedName("joint_hand_right_finger_3_point_1")
    public BaseJoint jointHandRightFinger3Point1;
    @SerializedName("joint_hand_right_finger_3_point_2")
    public BaseJoint jointHandRightFinger3Point2;
    @SerializedName("joint_hand_right_finger_3_point_3")
    public BaseJoint jointHandRightFinger3Point3;
    @SerializedName("joint_hand_right_finger_4_point_1")
    public BaseJoint jointHandRightFinger4Point1;
    @SerializedName("joint_hand_right_finger_4_point_2")
    public BaseJoint jointHandRightFinger4Point2;
    @SerializedName("joint_hand_right_finger_4_point_3")
    public BaseJoint jointHandRightFinger4Point3;
    @SerializedName("joint_hand_right_finger_5_point_1")
    public BaseJoint jointHandRightFinger5Point1;
    @SerializedName("joint_hand_right_finger_5_point_2")
    public BaseJoint jointHandRightFinger5Point2;
    @SerializedName("joint_hand_right_finger_5_point_3")
    public BaseJoint jointHandRightFinger5Point3;
    /**
     * Toe points: 2 per toe for 5 toes on each foot, giving 20 fields. Unlike the finger keys,
     * these keys put the side before the toe name, for example joint_left_big_toe_point_1.
     */
    @SerializedName("joint_left_little_toe_point_1")
    public BaseJoint jointLeftLittleToePoint1;
    @SerializedName("joint_left_little_toe_point_2")
    public BaseJoint jointLeftLittleToePoint2;
    @SerializedName("joint_left_fourth_toe_point_1")
    public BaseJoint jointLeftFourthToePoint1;
    @SerializedName("joint_left_fourth_toe_point_2")
    public BaseJoint jointLeftFourthToePoint2;
    @SerializedName("joint_left_middle_toe_point_1")
    public BaseJoint jointLeftMiddleToePoint1;
    @SerializedName("joint_left_middle_toe_point_2")
    public BaseJoint jointLeftMiddleToePoint2;
    @SerializedName("joint_left_pointer_toe_point_1")
    public BaseJoint jointLeftPointerToePoint1;
    @SerializedName("joint_left_pointer_toe_point_2")
    public BaseJoint jointLeftPointerToePoint2;
    @SerializedName("joint_left_big_toe_point_1")
    public BaseJoint jointLeftBigToePoint1;
    @SerializedName("joint_left_big_toe_point_2")
    public BaseJoint jointLeftBigToePoint2;
    @SerializedName("joint_right_little_toe_point_1")
    public BaseJoint jointRightLittleToePoint1;
    @SerializedName("joint_right_little_toe_point_2")
    public BaseJoint jointRightLittleToePoint2;
    @SerializedName("joint_right_fourth_toe_point_1")
    public BaseJoint jointRightFourthToePoint1;
    @SerializedName("joint_right_fourth_toe_point_2")
    public BaseJoint jointRightFourthToePoint2;
    @SerializedName("joint_right_middle_toe_point_1")
    public BaseJoint jointRightMiddleToePoint1;
    @SerializedName("joint_right_middle_toe_point_2")
    public BaseJoint jointRightMiddleToePoint2;
    @SerializedName("joint_right_pointer_toe_point_1")
    public BaseJoint jointRightPointerToePoint1;
    @SerializedName("joint_right_pointer_toe_point_2")
    public BaseJoint jointRightPointerToePoint2;
    @SerializedName("joint_right_big_toe_point_1")
    public BaseJoint jointRightBigToePoint1;
    @SerializedName("joint_right_big_toe_point_2")
    public BaseJoint jointRightBigToePoint2;

    /**
     * The lumbar entry is the last BaseJoint in every ordered list in this class, coming after the
     * right big toe points.
     */
    @SerializedName("joint_lumbar")
    public BaseJoint jointLumbar;


    /**
     * Eight function scores stored as int, so a missing JSON key or an unset field reads as 0. The
     * shown code puts no range on them.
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
     * Four symptom scores, also int and 0 by default. They are parcelled right after the function
     * scores.
     */
    @SerializedName("symptom_fatigue")
    public int symptomFatigue;
    @SerializedName("symptom_fever")
    public int symptomFever;
    @SerializedName("symptom_chills")
    public int symptomChills;
    @SerializedName("symptom_malaise")
    public int symptomMalaise;

    /**
     * Boxed Integer so that "no value" can be told apart from 0. writeValue and readValue keep
     * that null through a parcel, where writeInt would throw while unboxing it.
     */
    @SerializedName("menstruation")
    public Integer menstruation;

    /**
     * Starts as an empty ArrayList from the no-arg constructor. It is parcelled with
     * writeTypedList, so Medication must be Parcelable with a CREATOR, and a null list comes back
     * as null rather than empty.
     */
    public List<Medication> medications;

    /**
     * Returned by getMood. The JSON key is moods, although the field holds a single Mood object.
     */
    @SerializedName("moods")
    public Mood moods;

    /**
     * Value read from the count_as_needed key. The shown code only stores and parcels it and never
     * recomputes it from medications.
     */
    @SerializedName("count_as_needed")
    public int countOfMedications;

    /**
     * Sum read from the sum_functions key. It is not derived from the eight function fields here,
     * so changing one of those leaves this value unchanged.
     */
    @SerializedName("sum_functions")
    public int countOfAbilityTuFunctions;

    /**
     * The only key here in camelCase, so the JSON must spell it exactly dailyStress. It is created
     * empty by the constructor and parcelled as a Serializable.
     */
    @SerializedName("dailyStress")
    public DailyStress dailyStress;

    /**
     * Read from sum_severity and parcelled last. Nothing in this class computes it from the joint
     * entries.
     */
    @SerializedName("sum_severity")
    public int sumSeverity;


    /**
     * Used for new records and by Gson, which calls a no-arg constructor when one exists and then
     * overwrites only the keys present in the JSON. A nested object the JSON leaves out therefore
     * keeps the empty instance made here, while a key given as JSON null replaces it with null.
     */
    public  RheumatoidTrackers(){

        image = new File();
        image.setBaseUrl(imageBaseUrl);
        image.setPath(imagePath);

        // Each BaseJoint gets its own instance. If fields shared one instance, an edit to one
        // joint would show up on every joint sharing it.
        jointCervical = new BaseJoint();
        jointShoulderLeft = new BaseJoint();
        jointShoulderRight = new BaseJoint();
        jointElbowLeft = new BaseJoint();
        jointElbowRight = new BaseJoint();
        jointHipLeft = new BaseJoint();
        jointHipRight = new BaseJoint();
        jointHandLeft = new BaseJoint();
        jointHandRight = new BaseJoint();
        jointKneeLeft = new BaseJoint();
        jointKneeRight = new BaseJoint();
        jointAnkleLeft = new BaseJoint();
        jointAnkleRight = new BaseJoint();
        jointHandLeftFinger1Point1 = new BaseJoint();
        jointHandLeftFinger1Point2 = new BaseJoint();
        jointHandLeftFinger1Point3 = new BaseJoint();
        jointHandLeftFinger2Point1 = new BaseJoint();
        jointHandLeftFinger2Point2 = new BaseJoint();
        jointHandLeftFinger2Point3 = new BaseJoint();

        jointHandLeftFinger3Point1 = new BaseJoint();
        jointHandLeftFinger3Point2 = new BaseJoint();
        jointHandLeftFinger3Point3 = new BaseJoint();
        jointHandLeftFinger4Point1 = new BaseJoint();
        jointHandLeftFinger4Point2 = new BaseJoint();
        jointHandLeftFinger4Point3 = new BaseJoint();
        jointHandLeftFinger5Point1 = new BaseJoint();
        jointHandLeftFinger5Point2 = new BaseJoint();
        jointHandLeftFinger5Point3 = new BaseJoint();
        jointHandRightFinger1Point1 = new BaseJoint();
        jointHandRightFinger1Point2 = new BaseJoint();
        jointHandRightFinger1Point3 = new BaseJoint();
        jointHandRightFinger2Point1 = new BaseJoint();
        jointHandRightFinger2Point2 = new BaseJoint();
        jointHandRightFinger2Point3 = new BaseJoint();
        jointHandRightFinger3Point1 = new BaseJoint();
        jointHandRightFinger3Point2 = new BaseJoint();
        jointHandRightFinger3Point3 = new BaseJoint();
        jointHandRightFinger4Point1 = new BaseJoint();
        jointHandRightFinger4Point2 = new BaseJoint();
        jointHandRightFinger4Point3 = new BaseJoint();
        jointHandRightFinger5Point1 = new BaseJoint();
        jointHandRightFinger5Point2 = new BaseJoint();
        jointHandRightFinger5Point3 = new BaseJoint();
        jointLeftLittleToePoint1 = new BaseJoint();
        jointLeftLittleToePoint2 = new BaseJoint();
        jointLeftFourthToePoint1 = new BaseJoint();
        jointLeftFourthToePoint2 = new BaseJoint();
        jointLeftMiddleToePoint1 = new BaseJoint();
        jointLeftMiddleToePoint2 = new BaseJoint();
        jointLeftPointerToePoint1 = new BaseJoint();
        jointLeftPointerToePoint2 = new BaseJoint();
        jointLeftBigToePoint1 = new BaseJoint();
        jointLeftBigToePoint2 = new BaseJoint();
        jointRightLittleToePoint1 = new BaseJoint();
        jointRightLittleToePoint2 = new BaseJoint();
        jointRightFourthToePoint1 = new BaseJoint();
        jointRightFourthToePoint2 = new BaseJoint();
        jointRightMiddleToePoint1 = new BaseJoint();
        jointRightMiddleToePoint2 = new BaseJoint();
        jointRightPointerToePoint1 = new BaseJoint();
        jointRightPointerToePoint2 = new BaseJoint();
        jointRightBigToePoint1 = new BaseJoint();
        jointRightBigToePoint2 = new BaseJoint();
        jointLumbar = new BaseJoint();

        // An empty list rather than null, so callers can add medications without a null check.
        // Gson replaces the list when the JSON has a medications key.
        medications = new ArrayList<>();

        // Mood, DailyStress and WeatherRM start empty so that getMood and other readers get an
        // object before any data arrives.
        this.moods = new Mood();
        dailyStress = new DailyStress();

        weather = new WeatherRM();
    }

    /**
     * Rebuilds a record from a Parcel written by writeToParcel. It does not chain to the no-arg
     * constructor, so any field the parcel holds as null stays null here. A Parcel has no field
     * names, so each read must match the write at the same position in type and method; one missed
     * or swapped read shifts every value after it.
     */
    protected RheumatoidTrackers(Parcel in) {
        id = in.readLong();
        patientId = in.readLong();
        createdAt = in.readLong();
        updatedAt = in.readLong();
        date = in.readString();
        // readSerializable returns null when null was written. The cast names the type that
        // writeToParcel wrote at this position.
        weather = (WeatherRM) in.readSerializable();
        note = (Note) in.readSerializable();
        imageBaseUrl = in.readString();
        imagePath = in.readString();
        // readParcelable needs a class loader that can find the concrete class, so File's own
        // loader is passed. This read pairs with writeParcelable in writeToParcel.
        image = in.readParcelable(File.class.getClassLoader());
        isDefaultPreventive = in.readInt();
        // 64 BaseJoint reads, from cervical down to lumbar, in exactly the order writeToParcel
        // writes them.
        jointCervical = (BaseJoint) in.readSerializable();
        jointShoulderLeft = (BaseJoint) in.readSerializable();
        jointShoulderRight = (BaseJoint) in.readSerializable();
        jointElbowLeft = (BaseJoint) in.readSerializable();
        jointElbowRight = (BaseJoint) in.readSerializable();
        jointHipLeft = (BaseJoint) in.readSerializable();
        jointHipRight = (BaseJoint) in.readSerializable();
        jointHandLeft = (BaseJoint) in.readSerializable();
        jointHandRight = (BaseJoint) in.readSerializable();
        jointKneeLeft = (BaseJoint) in.readSerializable();
        jointKneeRight = (BaseJoint) in.readSerializable();
        jointAnkleLeft = (BaseJoint) in.readSerializable();
        jointAnkleRight = (BaseJoint) in.readSerializable();
        jointHandLeftFinger1Point1 = (BaseJoint) in.readSerializable();
        jointHandLeftFinger1Point2 = (BaseJoint) in.readSerializable();
        jointHandLeftFinger1Point3 = (BaseJoint) in.readSerializable();
        jointHandLeftFinger2Point1 = (BaseJoint) in.readSerializable();
        jointHandLeftFinger2Point2 = (BaseJoint) in.readSerializable();
        jointHandLeftFinger2Point3 = (BaseJoint) in.readSerializable();
        jointHandLeftFinger3Point1 = (BaseJoint) in.readSerializable();
        jointHandLeftFinger3Point2 = (BaseJoint) in.readSerializable();
        jointHandLeftFinger3Point3 = (BaseJoint) in.readSerializable();
        jointHandLeftFinger4Point1 = (BaseJoint) in.readSerializable();
        jointHandLeftFinger4Point2 = (BaseJoint) in.readSerializable();
        jointHandLeftFinger4Point3 = (BaseJoint) in.readSerializable();
        jointHandLeftFinger5Point1 = (BaseJoint) in.readSerializable();
        jointHandLeftFinger5Point2 = (BaseJoint) in.readSerializable();
        jointHandLeftFinger5Point3 = (BaseJoint) in.readSerializable();
        jointHandRightFinger1Point1 = (BaseJoint) in.readSerializable();
        jointHandRightFinger1Point2 = (BaseJoint) in.readSerializable();
        jointHandRightFinger1Point3 = (BaseJoint) in.readSerializable();
        jointHandRightFinger2Point1 = (BaseJoint) in.readSerializable();
        jointHandRightFinger2Point2 = (BaseJoint) in.readSerializable();
        jointHandRightFinger2Point3 = (BaseJoint) in.readSerializable();
        jointHandRightFinger3Point1 = (BaseJoint) in.readSerializable();
        jointHandRightFinger3Point2 = (BaseJoint) in.readSerializable();
        jointHandRightFinger3Point3 = (BaseJoint) in.readSerializable();
        jointHandRightFinger4Point1 = (BaseJoint) in.readSerializable();
        jointHandRightFinger4Point2 = (BaseJoint) in.readSerializable();
        jointHandRightFinger4Point3 = (BaseJoint) in.readSerializable();
        jointHandRightFinger5Point1 = (BaseJoint) in.readSerializable();
        jointHandRightFinger5Point2 = (BaseJoint) in.readSerializable();
        jointHandRightFinger5Point3 = (BaseJoint) in.readSerializable();
        jointLeftLittleToePoint1 = (BaseJoint) in.readSerializable();
        jointLeftLittleToePoint2 = (BaseJoint) in.readSerializable();
        jointLeftFourthToePoint1 = (BaseJoint) in.readSerializable();
        jointLeftFourthToePoint2 = (BaseJoint) in.readSerializable();
        jointLeftMiddleToePoint1 = (BaseJoint) in.readSerializable();
        jointLeftMiddleToePoint2 = (BaseJoint) in.readSerializable();
        jointLeftPointerToePoint1 = (BaseJoint) in.readSerializable();
        jointLeftPointerToePoint2 = (BaseJoint) in.readSerializable();
        jointLeftBigToePoint1 = (BaseJoint) in.readSerializable();
        jointLeftBigToePoint2 = (BaseJoint) in.readSerializable();
        jointRightLittleToePoint1 = (BaseJoint) in.readSerializable();
        jointRightLittleToePoint2 = (BaseJoint) in.readSerializable();
        jointRightFourthToePoint1 = (BaseJoint) in.readSerializable();
        jointRightFourthToePoint2 = (BaseJoint) in.readSerializable();
        jointRightMiddleToePoint1 = (BaseJoint) in.readSerializable();
        jointRightMiddleToePoint2 = (BaseJoint) in.readSerializable();
        jointRightPointerToePoint1 = (BaseJoint) in.readSerializable();
        jointRightPointerToePoint2 = (BaseJoint) in.readSerializable();
        jointRightBigToePoint1 = (BaseJoint) in.readSerializable();
        jointRightBigToePoint2 = (BaseJoint) in.readSerializable();
        jointLumbar = (BaseJoint) in.readSerializable();
        // Function scores and then symptom scores as plain ints, 12 in all, matching the writeInt
        // calls in writeToParcel.
        functionDressing = in.readInt();
        functionArising = in.readInt();
        functionWalking = in.readInt();
        functionEating = in.readInt();
        functionHygiene = in.readInt();
        functionReach = in.readInt();
        functionGrip = in.readInt();
        functionActivities = in.readInt();
        symptomFatigue = in.readInt();
        symptomFever = in.readInt();
        symptomChills = in.readInt();
        symptomMalaise = in.readInt();
        // readValue restores either the boxed Integer or the null that writeValue wrote.
        menstruation = (Integer) in.readValue(Integer.class.getClassLoader());
        // Returns null if writeTypedList wrote a null list; otherwise returns a new ArrayList of
        // Medication built by Medication.CREATOR.
        medications = in.createTypedArrayList(Medication.CREATOR);
        moods = (Mood) in.readSerializable();
        countOfMedications = in.readInt();
        countOfAbilityTuFunctions = in.readInt();
        dailyStress = (DailyStress) in.readSerializable();
        // The last value in the parcel, matching the final writeInt in writeToParcel.
        sumSeverity = in.readInt();
    }

    /**
     * Returns the moods field itself, so changes the caller makes to the Mood affect this record.
     * The result can be null after parsing a null moods key or unparcelling a null.
     */
    @Override
    public Mood getMood() {
        return moods;
    }

    /**
     * Debug text built by string concatenation, so null fields print as null. It stops after moods
     * and leaves out countOfMedications, countOfAbilityTuFunctions, dailyStress and sumSeverity.
     */
    @Override
    public String toString() {
        return "RheumatoidTrackers{" +
                "id=" + id +
                ", patientId=" + patientId +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", date='" + date + '\'' +
                ", weather=" + weather +
                ", note=" + note +
                ", imageBaseUrl='" + imageBaseUrl + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", image=" + image +
                ", isDefaultPreventive=" + isDefaultPreventive +
                ", jointCervical=" + jointCervical +
                ", jointShoulderLeft=" + jointShoulderLeft +
                ", jointShoulderRight=" + jointShoulderRight +
                ", jointElbowLeft=" + jointElbowLeft +
                ", jointElbowRight=" + jointElbowRight +
                ", jointHipLeft=" + jointHipLeft +
                ", jointHipRight=" + jointHipRight +
                ", jointHandLeft=" + jointHandLeft +
                ", jointHandRight=" + jointHandRight +
                ", jointKneeLeft=" + jointKneeLeft +
                ", jointKneeRight=" + jointKneeRight +
                ", jointAnkleLeft=" + jointAnkleLeft +
                ", jointAnkleRight=" + jointAnkleRight +
                ", jointHandLeftFinger1Point1=" + jointHandLeftFinger1Point1 +
                ", jointHandLeftFinger1Point2=" + jointHandLeftFinger1Point2 +
                ", jointHandLeftFinger1Point3=" + jointHandLeftFinger1Point3 +
                ", jointHandLeftFinger2Point1=" + jointHandLeftFinger2Point1 +
                ", jointHandLeftFinger2Point2=" + jointHandLeftFinger2Point2 +
                ", jointHandLeftFinger2Point3=" + jointHandLeftFinger2Point3 +
                ", jointHandLeftFinger3Point1=" + jointHandLeftFinger3Point1 +
                ", jointHandLeftFinger3Point2=" + jointHandLeftFinger3Point2 +
                ", jointHandLeftFinger3Point3=" + jointHandLeftFinger3Point3 +
                ", jointHandLeftFinger4Point1=" + jointHandLeftFinger4Point1 +
                ", jointHandLeftFinger4Point2=" + jointHandLeftFinger4Point2 +
                ", jointHandLeftFinger4Point3=" + jointHandLeftFinger4Point3 +
                ", jointHandLeftFinger5Point1=" + jointHandLeftFinger5Point1 +
                ", jointHandLeftFinger5Point2=" + jointHandLeftFinger5Point2 +
                ", jointHandLeftFinger5Point3=" + jointHandLeftFinger5Point3 +
                ", jointHandRightFinger1Point1=" + jointHandRightFinger1Point1 +
                ", jointHandRightFinger1Point2=" + jointHandRightFinger1Point2 +
                ", jointHandRightFinger1Point3=" + jointHandRightFinger1Point3 +
                ", jointHandRightFinger2Point1=" + jointHandRightFinger2Point1 +
                ", jointHandRightFinger2Point2=" + jointHandRightFinger2Point2 +
                ", jointHandRightFinger2Point3=" + jointHandRightFinger2Point3 +
                ", jointHandRightFinger3Point1=" + jointHandRightFinger3Point1 +
                ", jointHandRightFinger3Point2=" + jointHandRightFinger3Point2 +
                ", jointHandRightFinger3Point3=" + jointHandRightFinger3Point3 +
                ", jointHandRightFinger4Point1=" + jointHandRightFinger4Point1 +
                ", jointHandRightFinger4Point2=" + jointHandRightFinger4Point2 +
                ", jointHandRightFinger4Point3=" + jointHandRightFinger4Point3 +
                ", jointHandRightFinger5Point1=" + jointHandRightFinger5Point1 +
                ", jointHandRightFinger5Point2=" + jointHandRightFinger5Point2 +
                ", jointHandRightFinger5Point3=" + jointHandRightFinger5Point3 +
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
                ", jointLumbar=" + jointLumbar +
                ", functionDressing=" + functionDressing +
                ", functionArising=" + functionArising +
                ", functionWalking=" + functionWalking +
                ", functionEating=" + functionEating +
                ", functionHygiene=" + functionHygiene +
                ", functionReach=" + functionReach +
                ", functionGrip=" + functionGrip +
                ", functionActivities=" + functionActivities +
                ", symptomFatigue=" + symptomFatigue +
                ", symptomFever=" + symptomFever +
                ", symptomChills=" + symptomChills +
                ", symptomMalaise=" + symptomMalaise +
                ", menstruation=" + menstruation +
                ", medications=" + medications +
                ", moods=" + moods +
                '}';
    }

    /**
     * Returns 0 because no field is written as a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. Any field added to the class
     * needs a write here and a read at the same position there, or unparcelled records get shifted
     * values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(patientId);
        dest.writeLong(createdAt);
        dest.writeLong(updatedAt);
        dest.writeString(date);
        // writeSerializable uses Java serialization for weather, note, every joint, moods and
        // dailyStress. It writes the class name with each value and accepts null.
        dest.writeSerializable(weather);
        dest.writeSerializable(note);
        dest.writeString(imageBaseUrl);
        dest.writeString(imagePath);
        // flags is passed on so that File's own writeToParcel sees the same flags as this call.
        dest.writeParcelable(image, flags);
        dest.writeInt(isDefaultPreventive);
        dest.writeSerializable(jointCervical);
        dest.writeSerializable(jointShoulderLeft);
        dest.writeSerializable(jointShoulderRight);
        dest.writeSerializable(jointElbowLeft);
        dest.writeSerializable(jointElbowRight);
        dest.writeSerializable(jointHipLeft);
        dest.writeSerializable(jointHipRight);
        dest.writeSerializable(jointHandLeft);
        dest.writeSerializable(jointHandRight);
        dest.writeSerializable(jointKneeLeft);
        dest.writeSerializable(jointKneeRight);
        dest.writeSerializable(jointAnkleLeft);
        dest.writeSerializable(jointAnkleRight);
        dest.writeSerializable(jointHandLeftFinger1Point1);
        dest.writeSerializable(jointHandLeftFinger1Point2);
        dest.writeSerializable(jointHandLeftFinger1Point3);
        dest.writeSerializable(jointHandLeftFinger2Point1);
        dest.writeSerializable(jointHandLeftFinger2Point2);
        dest.writeSerializable(jointHandLeftFinger2Point3);
        dest.writeSerializable(jointHandLeftFinger3Point1);
        dest.writeSerializable(jointHandLeftFinger3Point2);
        dest.writeSerializable(jointHandLeftFinger3Point3);
        dest.writeSerializable(jointHandLeftFinger4Point1);
        dest.writeSerializable(jointHandLeftFinger4Point2);
        dest.writeSerializable(jointHandLeftFinger4Point3);
        dest.writeSerializable(jointHandLeftFinger5Point1);
        dest.writeSerializable(jointHandLeftFinger5Point2);
        dest.writeSerializable(jointHandLeftFinger5Point3);
        dest.writeSerializable(jointHandRightFinger1Point1);
        dest.writeSerializable(jointHandRightFinger1Point2);
        dest.writeSerializable(jointHandRightFinger1Point3);
        dest.writeSerializable(jointHandRightFinger2Point1);
        dest.writeSerializable(jointHandRightFinger2Point2);
        dest.writeSerializable(jointHandRightFinger2Point3);
        dest.writeSerializable(jointHandRightFinger3Point1);
        dest.writeSerializable(jointHandRightFinger3Point2);
        dest.writeSerializable(jointHandRightFinger3Point3);
        dest.writeSerializable(jointHandRightFinger4Point1);
        dest.writeSerializable(jointHandRightFinger4Point2);
        dest.writeSerializable(jointHandRightFinger4Point3);
        dest.writeSerializable(jointHandRightFinger5Point1);
        dest.writeSerializable(jointHandRightFinger5Point2);
        dest.writeSerializable(jointHandRightFinger5Point3);
        dest.writeSerializable(jointLeftLittleToePoint1);
        dest.writeSerializable(jointLeftLittleToePoint2);
        dest.writeSerializable(jointLeftFourthToePoint1);
        dest.writeSerializable(jointLeftFourthToePoint2);
        dest.writeSerializable(jointLeftMiddleToePoint1);
        dest.writeSerializable(jointLeftMiddleToePoint2);
        dest.writeSerializable(jointLeftPointerToePoint1);
        dest.writeSerializable(jointLeftPointerToePoint2);
        dest.writeSerializable(jointLeftBigToePoint1);
        dest.writeSerializable(jointLeftBigToePoint2);
        dest.writeSerializable(jointRightLittleToePoint1);
        dest.writeSerializable(jointRightLittleToePoint2);
        dest.writeSerializable(jointRightFourthToePoint1);
        dest.writeSerializable(jointRightFourthToePoint2);
        dest.writeSerializable(jointRightMiddleToePoint1);
        dest.writeSerializable(jointRightMiddleToePoint2);
        dest.writeSerializable(jointRightPointerToePoint1);
        dest.writeSerializable(jointRightPointerToePoint2);
        dest.writeSerializable(jointRightBigToePoint1);
        dest.writeSerializable(jointRightBigToePoint2);
        dest.writeSerializable(jointLumbar);
        dest.writeInt(functionDressing);
        dest.writeInt(functionArising);
        dest.writeInt(functionWalking);
        dest.writeInt(functionEating);
        dest.writeInt(functionHygiene);
        dest.writeInt(functionReach);
        dest.writeInt(functionGrip);
        dest.writeInt(functionActivities);
        dest.writeInt(symptomFatigue);
        dest.writeInt(symptomFever);
        dest.writeInt(symptomChills);
        dest.writeInt(symptomMalaise);
        // writeValue tags the value with its type, so a null Integer is written as null instead of
        // failing to unbox.
        dest.writeValue(menstruation);
        // Writes the list size followed by each Medication, or -1 for a null list, which
        // createTypedArrayList turns back into null.
        dest.writeTypedList(medications);
        dest.writeSerializable(moods);
        dest.writeInt(countOfMedications);
        dest.writeInt(countOfAbilityTuFunctions);
        dest.writeSerializable(dailyStress);
        dest.writeInt(sumSeverity);
    }

    /**
     * Android requires this static field named CREATOR to rebuild records from a Parcel and to
     * allocate arrays of them.
     */
    public static final Creator<RheumatoidTrackers> CREATOR = new Creator<RheumatoidTrackers>() {
        @Override
        public RheumatoidTrackers createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads fields in writeToParcel's order.
            return new RheumatoidTrackers(in);
        }

        @Override
        public RheumatoidTrackers[] newArray(int size) {
            return new RheumatoidTrackers[size];
        }
    };
}
