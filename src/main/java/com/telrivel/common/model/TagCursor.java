/*
 * Writes Tag objects into the store. It first saves a pending UserProfile link target so the Tag
 * can record that profile's id, then stores the name and link id in one collect call. After the
 * put it sets the returned id on the Tag and gives the Tag a reference to the store.
 */
package com.telrivel.common.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class TagCursor extends io.objectbox.Cursor<Tag> {
  private final static Tag_.TagIdGetter ID_GETTER = Tag_.__ID_GETTER;

  private final static int __ID_name = Tag_.name.id;
  private final static int __ID_userProfileId = Tag_.userProfileId.id;

  public TagCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, Tag_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(Tag entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(Tag entity) {
    ToOne<UserProfile> userProfile = entity.getUserProfile();
    // The target is put through a UserProfile cursor from this transaction, and that cursor is
    // closed in finally so it is released even if the put throws. Doing this before collect lets
    // getTargetId below return the id just assigned.
    if(userProfile != null && userProfile.internalRequiresPutTarget()) {
      Cursor<UserProfile> targetCursor = getRelationTargetCursor(UserProfile.class);
      try {
        userProfile.internalPutTarget(targetCursor);
      } finally {
        targetCursor.close();
      }
    }

    String name = entity.getName();
    int __id3 = name != null ? __ID_name : 0;

    // One call carries the whole record, so it is flagged as both first and complete, and unused
    // slots get property id 0.
    long __id = collect313311(
        cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        __id3, name, 0, null, 0, null, 0, null,
        __ID_userProfileId, entity.getUserProfile().getTargetId(), 0, 0,
        0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0);
    entity.setId(__id);

    attachEntity(entity);
    return __id;
  }

  /**
   * Gives the saved Tag the store this cursor serves, which its ToOne link uses to load the
   * profile later.
   */
  private void attachEntity(Tag entity) {
    entity.__boxStore = boxStoreForEntities;
  }

  static final class Factory implements CursorFactory<Tag> {
    @Override
    public Cursor<Tag> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new TagCursor(tx, cursor, boxStore);
    }
  }
}
