/*
 * Writes a UserProfile and its related objects into the ObjectBox store within one transaction.
 * put first stores any unsaved targets of its five to-one relations, so their ids exist. It then
 * streams the scalar properties to native code in several batches: the first is flagged as the
 * start, and the last completes the put under the entity's key. The returned id is set on the
 * entity, which is then tied to this store before pending tag changes are applied.
 */
package com.telrivel.common.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UserProfileCursor extends Cursor<UserProfile> {

  public UserProfileCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, UserProfile_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(UserProfile entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(UserProfile entity) {
    io.objectbox.relation.ToOne<File> pictureToOne = entity.getPicture();
    // internalRequiresPutTarget is true when the ToOne holds a target object not yet written.
    // Storing it here gives it an id that pictureId can record in a later batch.
    if (pictureToOne != null && pictureToOne.internalRequiresPutTarget()) {
      // Opens a File cursor in this same transaction, so the target put commits or rolls back
      // together with the profile.
      io.objectbox.Cursor<File> cursorFile = getRelationTargetCursor(File.class);
      try {
        pictureToOne.internalPutTarget(cursorFile);
      } finally {
        // Closed in finally, so the target cursor is released even when the put throws.
        cursorFile.close();
      }
    }
    // The same pattern repeats for each remaining relation. defaultAvatar also targets File, so a
    // second File cursor is opened and closed on its own.
    io.objectbox.relation.ToOne<File> defaultAvatarToOne = entity.getDefaultAvatar();
    if (defaultAvatarToOne != null && defaultAvatarToOne.internalRequiresPutTarget()) {
      io.objectbox.Cursor<File> cursorFile = getRelationTargetCursor(File.class);
      try {
        defaultAvatarToOne.internalPutTarget(cursorFile);
      } finally {
        cursorFile.close();
      }
    }
    io.objectbox.relation.ToOne<User> userToOne = entity.getUser();
    if (userToOne != null && userToOne.internalRequiresPutTarget()) {
      io.objectbox.Cursor<User> cursorUser = getRelationTargetCursor(User.class);
      try {
        userToOne.internalPutTarget(cursorUser);
      } finally {
        cursorUser.close();
      }
    }
    io.objectbox.relation.ToOne<PendingDoctorProfile> pendingDoctorToOne = entity.getPendingDoctor();
    if (pendingDoctorToOne != null && pendingDoctorToOne.internalRequiresPutTarget()) {
      io.objectbox.Cursor<PendingDoctorProfile> cursorPendingDoctorProfile = getRelationTargetCursor(PendingDoctorProfile.class);
      try {
        pendingDoctorToOne.internalPutTarget(cursorPendingDoctorProfile);
      } finally {
        cursorPendingDoctorProfile.close();
      }
    }
    io.objectbox.relation.ToOne<DoctorProfile> doctorProfileToOne = entity.getDoctorProfile();
    if (doctorProfileToOne != null && doctorProfileToOne.internalRequiresPutTarget()) {
      io.objectbox.Cursor<DoctorProfile> cursorDoctorProfile = getRelationTargetCursor(DoctorProfile.class);
      try {
        doctorProfileToOne.internalPutTarget(cursorDoctorProfile);
      } finally {
        cursorDoctorProfile.close();
      }
    }

    String locale = entity.getLocale();
    // Each null string maps to property id 0, so its slot is skipped and the property is left
    // absent. For example, a null gender sends 0 and null in the fourth slot.
    int __id1 = locale != null ? __ID_locale : 0;
    String firstName = entity.getFirstName();
    int __id2 = firstName != null ? __ID_firstName : 0;
    String lastName = entity.getLastName();
    int __id3 = lastName != null ? __ID_lastName : 0;
    String gender = entity.getGender();
    int __id4 = gender != null ? __ID_gender : 0;

    // Key 0 with PUT_FLAG_FIRST opens the native put. The batches that follow pass flag 0 and keep
    // adding to the same pending object.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
            __id1, locale, __id2, firstName, __id3, lastName, __id4, gender);

    String dateOfBirth = entity.getDateOfBirth();
    int __id5 = dateOfBirth != null ? __ID_dateOfBirth : 0;
    String deletionDate = entity.getDeletionDate();
    int __id6 = deletionDate != null ? __ID_deletionDate : 0;
    String avatarPath = entity.getAvatarPath();
    int __id7 = avatarPath != null ? __ID_avatarPath : 0;
    String avatarBaseUrl = entity.getAvatarBaseUrl();
    int __id8 = avatarBaseUrl != null ? __ID_avatarBaseUrl : 0;

    collect400000(cursor, 0, 0,
            __id5, dateOfBirth, __id6, deletionDate, __id7, avatarPath, __id8, avatarBaseUrl);

    String defaultName = entity.getDefaultName();
    int __id9 = defaultName != null ? __ID_defaultName : 0;
    String defaultImagePath = entity.getDefaultImagePath();
    int __id10 = defaultImagePath != null ? __ID_defaultImagePath : 0;
    String defaultImageUrl = entity.getDefaultImageUrl();
    int __id11 = defaultImageUrl != null ? __ID_defaultImageUrl : 0;
    String nextAppointment = entity.getNextAppointment();
    int __id26 = nextAppointment != null ? __ID_nextAppointment : 0;

    collect400000(cursor, 0, 0,
            __id9, defaultName, __id10, defaultImagePath, __id11, defaultImageUrl, __id26, nextAppointment);

    String fcmToken = entity.getFcmToken();
    int __id22 = fcmToken != null ? __ID_fcmToken : 0;
    String notificationTime = entity.getNotificationTime();
    int __id23 = notificationTime != null ? __ID_notificationTime : 0;
    String pushType = entity.getPushType();
    int __id25 = pushType != null ? __ID_pushType : 0;
    String email = entity.getEmail();
    int __id27 = email != null ? __ID_email : 0;

    collect400000(cursor, 0, 0,
            __id22, fcmToken, __id23, notificationTime, __id25, pushType, __id27, email);

    Long doctorId = entity.getDoctorId();
    // Boxed numbers get the same null check: a null doctorId sends id 0 with value 0. conditionId,
    // likes and replies are always written under their real ids.
    int __id12 = doctorId != null ? __ID_doctorId : 0;
    Long plateletGoal = entity.getPlateletGoal();
    int __id17 = plateletGoal != null ? __ID_plateletGoal : 0;
    Integer achievementsScore = entity.getAchievementsScore();
    int __id21 = achievementsScore != null ? __ID_achievementsScore : 0;

    // The four leading null pairs and the trailing float and double pairs leave those slots
    // unused; only the middle numeric pairs carry values in this batch.
    collect313311(cursor, 0, 0,
            0, null, 0, null, 0, null, 0, null,
            __id12, __id12 != 0 ? doctorId : 0, __ID_conditionId, entity.getConditionId(), __id17, __id17 != 0 ? plateletGoal : 0, __id21, __id21 != 0 ? achievementsScore : 0, __ID_likes, entity.getLikes(),
            __ID_replies, entity.getReplies(), 0, 0.0f, 0, 0.0);

    Integer allowEmails = entity.getAllowEmails();
    int __id24 = allowEmails != null ? __ID_allowEmails : 0;

    // Target ids are read after the targets were put above, so a newly saved File or User
    // contributes its fresh id. isReported is stored as 1 or 0.
    collect313311(cursor, 0, 0,
            0, null, 0, null, 0, null, 0, null,
            __ID_pictureId, entity.getPicture().getTargetId(), __ID_defaultAvatarId, entity.getDefaultAvatar().getTargetId(), __ID_userId, entity.getUser().getTargetId(), __id24, __id24 != 0 ? allowEmails : 0, __ID_isReported, entity.isReported() ? 1 : 0,
            0, 0, 0, 0.0f, 0, 0.0);

    // Final batch completes the put and yields the assigned id
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
            0, null, 0, null, 0, null, 0, null,
            __ID_pendingDoctorId, entity.getPendingDoctor().getTargetId(), __ID_doctorProfileId, entity.getDoctorProfile().getTargetId(), 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0.0f, 0, 0.0);

    // Writing the id back lets a later put of the same object update this row instead of inserting
    // a new one.
    entity.setId(__assignedId);
    attachEntity(entity);
    // Runs only after the id is known, since tag links are stored against this profile's id. It
    // applies any pending tag changes through the store attached just above.
    checkApplyToManyToDb(entity.getTags(), Tag.class);
    return __assignedId;
  }

  /**
   * Gives the entity a reference to the store, so its relations can be resolved later from that
   * object.
   */
  private void attachEntity(UserProfile entity) {
    entity.__boxStore = boxStoreForEntities;
  }

  private static final UserProfile_.UserProfileIdGetter ID_GETTER = UserProfile_.__ID_GETTER;

  /**
   * Property ids are looked up once at class load; put passes these to native code, not ordinals.
   */
  private static final int __ID_locale = UserProfile_.locale.id;
  private static final int __ID_firstName = UserProfile_.firstName.id;
  private static final int __ID_lastName = UserProfile_.lastName.id;
  private static final int __ID_gender = UserProfile_.gender.id;
  private static final int __ID_doctorId = UserProfile_.doctorId.id;
  private static final int __ID_dateOfBirth = UserProfile_.dateOfBirth.id;
  private static final int __ID_deletionDate = UserProfile_.deletionDate.id;
  private static final int __ID_avatarPath = UserProfile_.avatarPath.id;
  private static final int __ID_avatarBaseUrl = UserProfile_.avatarBaseUrl.id;
  private static final int __ID_defaultName = UserProfile_.defaultName.id;
  private static final int __ID_defaultImagePath = UserProfile_.defaultImagePath.id;
  private static final int __ID_defaultImageUrl = UserProfile_.defaultImageUrl.id;
  private static final int __ID_achievementsScore = UserProfile_.achievementsScore.id;
  private static final int __ID_likes = UserProfile_.likes.id;
  private static final int __ID_replies = UserProfile_.replies.id;
  private static final int __ID_nextAppointment = UserProfile_.nextAppointment.id;
  private static final int __ID_fcmToken = UserProfile_.fcmToken.id;
  private static final int __ID_notificationTime = UserProfile_.notificationTime.id;
  private static final int __ID_conditionId = UserProfile_.conditionId.id;
  private static final int __ID_pushType = UserProfile_.pushType.id;
  private static final int __ID_email = UserProfile_.email.id;
  private static final int __ID_plateletGoal = UserProfile_.plateletGoal.id;
  private static final int __ID_allowEmails = UserProfile_.allowEmails.id;
  private static final int __ID_isReported = UserProfile_.isReported.id;
  private static final int __ID_pictureId = UserProfile_.pictureId.id;
  private static final int __ID_defaultAvatarId = UserProfile_.defaultAvatarId.id;
  private static final int __ID_userId = UserProfile_.userId.id;
  private static final int __ID_pendingDoctorId = UserProfile_.pendingDoctorId.id;
  private static final int __ID_doctorProfileId = UserProfile_.doctorProfileId.id;

  /**
   * Used by the store to create a cursor of this type for a transaction and a native cursor
   * handle.
   */
  static final class Factory implements CursorFactory<UserProfile> {
    @Override
    public Cursor<UserProfile> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new UserProfileCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
