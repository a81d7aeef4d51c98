/*
 * Describes the Tag entity to ObjectBox. It gives the entity's names and entity id, three
 * properties with id as the key, the cursor factory that writes Tags, and a to-one relation to
 * UserProfile through userProfileId. Everything is static and built once at class load. The
 * interface methods on the single shared instance only return those fields, so every caller sees
 * the same objects.
 */
package com.telrivel.common.model;

import io.objectbox.EntityInfo;

public final class Tag_ implements EntityInfo<Tag> {

  public static final String __DB_NAME = "Tag";

  public static final int __ENTITY_ID = 6;

  public static final String __ENTITY_NAME = "Tag";

  public static final Class<Tag> __ENTITY_CLASS = Tag.class;

  public static final io.objectbox.internal.CursorFactory<Tag> __CURSOR_FACTORY = new TagCursor.Factory();

  static final TagIdGetter __ID_GETTER = new TagIdGetter();

  public final static Tag_ __INSTANCE = new Tag_();

  /**
   * Arguments are owner, ordinal in __ALL_PROPERTIES (0, 1, 2), property id and type. Cursors hand
   * the property id to the store, not the ordinal, as UserCursor does with the ids from User_.
   */
  public static final io.objectbox.Property<Tag> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final io.objectbox.Property<Tag> name = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "name");

  public static final io.objectbox.Property<Tag> userProfileId = new io.objectbox.Property<>(__INSTANCE, 2, 4, long.class, "userProfileId", true);

  @SuppressWarnings("unchecked")
  public static final io.objectbox.Property<Tag>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
      id,
      name,
      userProfileId
  };

  public static final io.objectbox.Property<Tag> __ID_PROPERTY = id;

  /**
   * Lets relation code reach each Tag's ToOne through getUserProfile, and binds its target to
   * userProfileId, which holds the UserProfile id.
   */
  @SuppressWarnings("unchecked")
  public static final io.objectbox.relation.RelationInfo<Tag, UserProfile> userProfile = new io.objectbox.relation.RelationInfo<>(__INSTANCE, UserProfile_.__INSTANCE, userProfileId,
    new io.objectbox.internal.ToOneGetter<Tag>() {
        @Override
        public io.objectbox.relation.ToOne<UserProfile> getToOne(Tag entity) {
        return entity.getUserProfile();
      }
  });

  @Override
  public Class<Tag> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public io.objectbox.Property<Tag>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public io.objectbox.Property<Tag> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public io.objectbox.internal.IdGetter<Tag> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public io.objectbox.internal.CursorFactory<Tag> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  /**
   * Returned by getIdGetter; reads the key straight from the entity.
   */
  static final class TagIdGetter implements io.objectbox.internal.IdGetter<Tag> {
    @Override
    public long getId(Tag object) {
        return object.getId();
    }
  }

}
