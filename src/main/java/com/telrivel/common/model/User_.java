/*
 * Describes the User entity to ObjectBox in the same shape as UserProfile_. One shared instance
 * returns the entity's name, ID 9, class, cursor factory and ID getter, plus the six property
 * descriptors in ordinal order. UserProfile_.user names User_.__INSTANCE as its target, so that
 * relation relies on this metadata.
 */
package com.telrivel.common.model;

import io.objectbox.EntityInfo;

public final class User_ implements EntityInfo<User> {

    public static final String __DB_NAME = "User";

    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "User";

    public static final java.lang.Class<User> __ENTITY_CLASS = User.class;

    public static final io.objectbox.internal.CursorFactory<User> __CURSOR_FACTORY = new UserCursor.Factory();
    static final UserIdGetter __ID_GETTER = new UserIdGetter();

    /**
     * Must precede the Property fields below, because static fields initialize in textual order
     * and those constructors read it.
     */
    public final static User_ __INSTANCE = new User_();

    /**
     * Ordinal 0 with property ID 1. The trailing true and "id" mark it as the ID property returned
     * by getIdProperty.
     */
    public final static io.objectbox.Property<User> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static io.objectbox.Property<User> username = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "username");
    /**
     * createdAt is a boxed Integer, so stored rows may carry null for it.
     */
    public final static io.objectbox.Property<User> createdAt = new io.objectbox.Property<>(__INSTANCE, 2, 3, Integer.class, "createdAt");
    public final static io.objectbox.Property<User> email = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "email");
    public final static io.objectbox.Property<User> oauthClient = new io.objectbox.Property<>(__INSTANCE, 4, 6, String.class, "oauthClient");
    public final static io.objectbox.Property<User> oauthClientId = new io.objectbox.Property<>(__INSTANCE, 5, 7, String.class, "oauthClientId");

    /**
     * Entries must stay in ordinal order, 0 to 5, and be declared after the properties they list.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<User>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            username,
            createdAt,
            email,
            oauthClient,
            oauthClientId
    };

    public final static io.objectbox.Property<User> __ID_PROPERTY = id;

    @Override
    public io.objectbox.Property<User>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<User> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<User> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<User> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public java.lang.Class<User> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public java.lang.String getEntityName() {
        return "User";
    }

    @Override
    public String getDbName() {
        return "User";
    }

    @Override
    public int getEntityId() {
        // Must equal __ENTITY_ID.
        return 9;
    }

    /**
     * Reads the key through getId, so a null User throws NullPointerException.
     */
    static final class UserIdGetter implements io.objectbox.internal.IdGetter<User> {
        @Override
        public long getId(User object) {
            return object.getId();
        }
    }

}
