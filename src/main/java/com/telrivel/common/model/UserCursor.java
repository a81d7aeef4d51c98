/*
 * Writes a User into the ObjectBox store within a transaction. put sends the entity to native code
 * in two batches. The first carries the four strings and starts the put. The second carries
 * createdAt, completes the put under the entity's key and returns the id used, which is written
 * back onto the entity. Factory lets the store build this cursor.
 */
package com.telrivel.common.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UserCursor extends Cursor<User> {
  public UserCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, User_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(User entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(User entity) {
    String username = entity.getUsername();
    // A null value gets property id 0, which leaves that slot unused, so the property is stored as
    // absent. For example, a null email sends 0 and null in its slot.
    int __id1 = username != null ? __ID_username : 0;
    String email = entity.getEmail();
    int __id3 = email != null ? __ID_email : 0;
    String oauthClient = entity.getOauthClient();
    int __id4 = oauthClient != null ? __ID_oauthClient : 0;
    String oauthClientId = entity.getOauthClientId();
    int __id5 = oauthClientId != null ? __ID_oauthClientId : 0;

    collect400000(cursor, 0, io.objectbox.Cursor.PUT_FLAG_FIRST,
            __id1, username, __id3, email, __id4, oauthClient, __id5, oauthClientId);

    Integer createdAt = entity.getCreatedAt();
    int __id2 = createdAt != null ? __ID_createdAt : 0;
    // Key 0 asks the store for a new id, and a nonzero key overwrites that row. createdAt is
    // unboxed only when non-null; otherwise 0 goes under id 0 and is ignored.
    long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
            __id2, __id2 != 0 ? createdAt : 0, 0, 0, 0, 0, 0,
            0);

    entity.setId(__assignedId);
    return __assignedId;
  }

  private static final User_.UserIdGetter ID_GETTER = User_.__ID_GETTER;

  private static final int __ID_username = User_.username.id;
  private static final int __ID_createdAt = User_.createdAt.id;
  private static final int __ID_email = User_.email.id;
  private static final int __ID_oauthClient = User_.oauthClient.id;
  private static final int __ID_oauthClientId = User_.oauthClientId.id;

  static final class Factory implements CursorFactory<User> {
    @Override
    public Cursor<User> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new UserCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
