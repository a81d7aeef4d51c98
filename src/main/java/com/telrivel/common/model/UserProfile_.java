/*
 * Describes the UserProfile entity to the ObjectBox runtime. One shared instance hands out the
 * entity's name, numeric ID, class, cursor factory, ID getter and the ordered table of property
 * descriptors. Each static Property pairs a field name and Java type with an ordinal and a
 * property ID, and query code can use these fields directly. Relation descriptors at the end tie
 * five link properties to their target entities' metadata, and link the tags list back through
 * Tag_.userProfileId. All of it is static and fixed once the class initializes, so the declaration
 * order of the static fields matters.
 */
package com.telrivel.common.model;

import io.objectbox.EntityInfo;

public final class UserProfile_ implements EntityInfo<UserProfile> {

    /**
     * __DB_NAME and __ENTITY_NAME hold the same string, but getDbName and getEntityName return
     * literals rather than these fields, so a rename must change all four places.
     */
    public static final String __DB_NAME = "UserProfile";

    /**
     * Entity ID 1, which getEntityId repeats as a literal; the two values must stay equal.
     */
    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "UserProfile";

    public static final java.lang.Class<UserProfile> __ENTITY_CLASS = UserProfile.class;

    /**
     * Single factory returned by getCursorFactory; it builds UserProfileCursor objects, which do
     * the reading and writing of this entity.
     */
    public static final io.objectbox.internal.CursorFactory<UserProfile> __CURSOR_FACTORY = new UserProfileCursor.Factory();
    /**
     * Shared, stateless ID reader returned by getIdGetter.
     */
    static final UserProfileIdGetter __ID_GETTER = new UserProfileIdGetter();

    /**
     * This must come before every Property and RelationInfo field: static fields initialize top to
     * bottom, so moving it below them would pass null as their owning entity.
     */
    public final static UserProfile_ __INSTANCE = new UserProfile_();

    /**
     * Arguments are owning entity, ordinal, property ID, Java type and name. The ordinal is the
     * index in __ALL_PROPERTIES, while the property ID is separate and not contiguous; for
     * example, id has ordinal 0 but ID 25, and likes has ordinal 14 but ID 33. The trailing true
     * and "id" mark this as the ID property.
     */
    public final static io.objectbox.Property<UserProfile> id = new io.objectbox.Property<>(__INSTANCE, 0, 25, long.class, "id", true, "id");
    public final static io.objectbox.Property<UserProfile> locale = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "locale");
    public final static io.objectbox.Property<UserProfile> firstName = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "firstName");
    public final static io.objectbox.Property<UserProfile> lastName = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "lastName");
    public final static io.objectbox.Property<UserProfile> gender = new io.objectbox.Property<>(__INSTANCE, 4, 6, String.class, "gender");
    /**
     * Boxed types such as Long here, and Integer for achievementsScore and allowEmails, can hold
     * null, whereas the primitive long, int and boolean properties cannot.
     */
    public final static io.objectbox.Property<UserProfile> doctorId = new io.objectbox.Property<>(__INSTANCE, 5, 7, Long.class, "doctorId");
    public final static io.objectbox.Property<UserProfile> dateOfBirth = new io.objectbox.Property<>(__INSTANCE, 6, 8, String.class, "dateOfBirth");
    public final static io.objectbox.Property<UserProfile> deletionDate = new io.objectbox.Property<>(__INSTANCE, 7, 39, String.class, "deletionDate");
    public final static io.objectbox.Property<UserProfile> avatarPath = new io.objectbox.Property<>(__INSTANCE, 8, 9, String.class, "avatarPath");
    public final static io.objectbox.Property<UserProfile> avatarBaseUrl = new io.objectbox.Property<>(__INSTANCE, 9, 10, String.class, "avatarBaseUrl");
    public final static io.objectbox.Property<UserProfile> defaultName = new io.objectbox.Property<>(__INSTANCE, 10, 11, String.class, "defaultName");
    public final static io.objectbox.Property<UserProfile> defaultImagePath = new io.objectbox.Property<>(__INSTANCE, 11, 12, String.class, "defaultImagePath");
    public final static io.objectbox.Property<UserProfile> defaultImageUrl = new io.objectbox.Property<>(__INSTANCE, 12, 13, String.class, "defaultImageUrl");
    public final static io.objectbox.Property<UserProfile> achievementsScore = new io.objectbox.Property<>(__INSTANCE, 13, 14, Integer.class, "achievementsScore");
    public final static io.objectbox.Property<UserProfile> likes = new io.objectbox.Property<>(__INSTANCE, 14, 33, int.class, "likes");
    public final static io.objectbox.Property<UserProfile> replies = new io.objectbox.Property<>(__INSTANCE, 15, 34, int.class, "replies");
    public final static io.objectbox.Property<UserProfile> nextAppointment = new io.objectbox.Property<>(__INSTANCE, 16, 17, String.class, "nextAppointment");
    public final static io.objectbox.Property<UserProfile> fcmToken = new io.objectbox.Property<>(__INSTANCE, 17, 18, String.class, "fcmToken");
    public final static io.objectbox.Property<UserProfile> notificationTime = new io.objectbox.Property<>(__INSTANCE, 18, 20, String.class, "notificationTime");
    public final static io.objectbox.Property<UserProfile> conditionId = new io.objectbox.Property<>(__INSTANCE, 19, 21, long.class, "conditionId");
    public final static io.objectbox.Property<UserProfile> pushType = new io.objectbox.Property<>(__INSTANCE, 20, 24, String.class, "pushType");
    public final static io.objectbox.Property<UserProfile> email = new io.objectbox.Property<>(__INSTANCE, 21, 37, String.class, "email");
    public final static io.objectbox.Property<UserProfile> plateletGoal = new io.objectbox.Property<>(__INSTANCE, 22, 35, Long.class, "plateletGoal");
    public final static io.objectbox.Property<UserProfile> allowEmails = new io.objectbox.Property<>(__INSTANCE, 23, 36, Integer.class, "allowEmails");
    public final static io.objectbox.Property<UserProfile> isReported = new io.objectbox.Property<>(__INSTANCE, 24, 38, boolean.class, "isReported");
    /**
     * These five long properties are the link properties of the to-one RelationInfo fields below;
     * for example, pictureId holds the ID of the File reached through picture.
     */
    public final static io.objectbox.Property<UserProfile> pictureId = new io.objectbox.Property<>(__INSTANCE, 25, 28, long.class, "pictureId", true);
    public final static io.objectbox.Property<UserProfile> defaultAvatarId = new io.objectbox.Property<>(__INSTANCE, 26, 29, long.class, "defaultAvatarId", true);
    public final static io.objectbox.Property<UserProfile> userId = new io.objectbox.Property<>(__INSTANCE, 27, 30, long.class, "userId", true);
    public final static io.objectbox.Property<UserProfile> pendingDoctorId = new io.objectbox.Property<>(__INSTANCE, 28, 31, long.class, "pendingDoctorId", true);
    public final static io.objectbox.Property<UserProfile> doctorProfileId = new io.objectbox.Property<>(__INSTANCE, 29, 32, long.class, "doctorProfileId", true);

    /**
     * Order must match the ordinals 0 to 29 given above. The array must also follow all the
     * Property fields, or its entries would still be null when it is built.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<UserProfile>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            locale,
            firstName,
            lastName,
            gender,
            doctorId,
            dateOfBirth,
            deletionDate,
            avatarPath,
            avatarBaseUrl,
            defaultName,
            defaultImagePath,
            defaultImageUrl,
            achievementsScore,
            likes,
            replies,
            nextAppointment,
            fcmToken,
            notificationTime,
            conditionId,
            pushType,
            email,
            plateletGoal,
            allowEmails,
            isReported,
            pictureId,
            defaultAvatarId,
            userId,
            pendingDoctorId,
            doctorProfileId
    };

    /**
     * Alias of id, so getIdProperty and queries on id use the same object.
     */
    public final static io.objectbox.Property<UserProfile> __ID_PROPERTY = id;

    /**
     * Returns the shared array itself, so a caller that writes into it changes the table for every
     * other user.
     */
    @Override
    public io.objectbox.Property<UserProfile>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<UserProfile> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<UserProfile> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<UserProfile> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public java.lang.Class<UserProfile> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public java.lang.String getEntityName() {
        // Must equal __ENTITY_NAME and the value getDbName returns.
        return "UserProfile";
    }

    @Override
    public String getDbName() {
        return "UserProfile";
    }

    @Override
    public int getEntityId() {
        // Must equal __ENTITY_ID.
        return 1;
    }

    /**
     * Reads the key through getId, so a null entity throws NullPointerException here.
     */
    static final class UserProfileIdGetter implements io.objectbox.internal.IdGetter<UserProfile> {
        @Override
        public long getId(UserProfile object) {
            return object.getId();
        }
    }

    /** To-one relation "picture" to target entity "File". */
    public final static io.objectbox.relation.RelationInfo<UserProfile, File> picture =
            new io.objectbox.relation.RelationInfo<>(__INSTANCE,
                    File_.__INSTANCE,
                    pictureId,
                    new io.objectbox.internal.ToOneGetter<UserProfile>() {
                        // The picture relation pairs this entity with File_ and stores the link in
                        // pictureId. This getter hands the runtime the entity's ToOne holder so
                        // the runtime can load or set the target.
                        @Override
                        public io.objectbox.relation.ToOne<File> getToOne(UserProfile entity) {
                            return entity.getPicture();
                        }
                    });

    /** To-one relation "defaultAvatar" to target entity "File". */
    public final static io.objectbox.relation.RelationInfo<UserProfile, File> defaultAvatar =
            new io.objectbox.relation.RelationInfo<>(__INSTANCE,
                    File_.__INSTANCE,
                    defaultAvatarId,
                    new io.objectbox.internal.ToOneGetter<UserProfile>() {
                        // Shares the File_ target with picture but keeps its own link property,
                        // defaultAvatarId, so the two relations can point to different files.
                        @Override
                        public io.objectbox.relation.ToOne<File> getToOne(UserProfile entity) {
                            return entity.getDefaultAvatar();
                        }
                    });

    /** To-one relation "user" to target entity "User". */
    public final static io.objectbox.relation.RelationInfo<UserProfile, User> user =
            new io.objectbox.relation.RelationInfo<>(__INSTANCE,
                    User_.__INSTANCE,
                    userId,
                    new io.objectbox.internal.ToOneGetter<UserProfile>() {
                        // Links to User_.__INSTANCE through userId, so it depends on User_
                        // metadata being initialized.
                        @Override
                        public io.objectbox.relation.ToOne<User> getToOne(UserProfile entity) {
                            return entity.getUser();
                        }
                    });

    /** To-one relation "pendingDoctor" to target entity "PendingDoctorProfile". */
    public final static io.objectbox.relation.RelationInfo<UserProfile, PendingDoctorProfile> pendingDoctor =
            new io.objectbox.relation.RelationInfo<>(__INSTANCE,
                    PendingDoctorProfile_.__INSTANCE,
                    pendingDoctorId,
                    new io.objectbox.internal.ToOneGetter<UserProfile>() {
                        // Targets PendingDoctorProfile_ through pendingDoctorId, separate from the
                        // doctorProfile relation below.
                        @Override
                        public io.objectbox.relation.ToOne<PendingDoctorProfile> getToOne(UserProfile entity) {
                            return entity.getPendingDoctor();
                        }
                    });

    /** To-one relation "doctorProfile" to target entity "DoctorProfile". */
    public final static io.objectbox.relation.RelationInfo<UserProfile, DoctorProfile> doctorProfile =
            new io.objectbox.relation.RelationInfo<>(__INSTANCE,
                    DoctorProfile_.__INSTANCE,
                    doctorProfileId,
                    new io.objectbox.internal.ToOneGetter<UserProfile>() {
                        // Targets DoctorProfile_ through doctorProfileId.
                        @Override
                        public io.objectbox.relation.ToOne<DoctorProfile> getToOne(UserProfile entity) {
                            return entity.getDoctorProfile();
                        }
                    });

    /** To-many relation "tags" to target entity "Tag". */
    public final static io.objectbox.relation.RelationInfo<UserProfile, Tag> tags =
            new io.objectbox.relation.RelationInfo<>(__INSTANCE,
                    Tag_.__INSTANCE,
                    new io.objectbox.internal.ToManyGetter<UserProfile>() {
                        // The tags relation has no link column on this entity. The list comes from
                        // getTags, and a Tag's membership is decided by Tag_.userProfileId.
                        @Override
                        public java.util.List<Tag> getToMany(UserProfile entity) {
                            return entity.getTags();
                        }
                    },
                    Tag_.userProfileId,
                    new io.objectbox.internal.ToOneGetter<Tag>() {
                        // This is the opposite end of the link: a Tag belongs to a profile's tags
                        // when its userProfile ToOne, stored in userProfileId, holds that
                        // profile's id.
                        @Override
                        public io.objectbox.relation.ToOne<UserProfile> getToOne(Tag entity) {
                            return entity.getUserProfile();
                        }
                    });
}
