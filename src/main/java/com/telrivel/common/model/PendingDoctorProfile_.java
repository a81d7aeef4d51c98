/*
 * Describes the PendingDoctorProfile entity to ObjectBox: its names, entity id 7, one Property per
 * stored field, the id property, an id getter and the factory for PendingDoctorProfileCursor. The
 * store reaches all of this through the single __INSTANCE, which MyObjectBox.builder registers.
 * The cursor reads its property ids from the static Property fields.
 */
package com.telrivel.common.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PendingDoctorProfile_ implements EntityInfo<PendingDoctorProfile> {
  public static final String __DB_NAME = "PendingDoctorProfile";

  public static final int __ENTITY_ID = 7;

  public static final String __ENTITY_NAME = "PendingDoctorProfile";

  public static final Class<PendingDoctorProfile> __ENTITY_CLASS = PendingDoctorProfile.class;

  public static final CursorFactory<PendingDoctorProfile> __CURSOR_FACTORY = new PendingDoctorProfileCursor.Factory();

  static final PendingDoctorProfileIdGetter __ID_GETTER = new PendingDoctorProfileIdGetter();

  /**
   * __INSTANCE must be initialised before the Property fields below, because each one passes it to
   * its constructor and Java runs static initialisers in source order. If it were moved lower,
   * they would receive null.
   */
  public static final PendingDoctorProfile_ __INSTANCE = new PendingDoctorProfile_();

  /**
   * The arguments are the owning info, the position in __ALL_PROPERTIES, the property id from the
   * model, the Java type and the name. For id, the extra true marks it as the id property and the
   * last argument is its database name. The ids 1 to 12 match buildEntityPendingDoctorProfile.
   */
  public final static Property<PendingDoctorProfile> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

  public final static Property<PendingDoctorProfile> patientId = new Property<>(__INSTANCE, 1, 2, long.class, "patientId");

  public final static Property<PendingDoctorProfile> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

  public final static Property<PendingDoctorProfile> phone = new Property<>(__INSTANCE, 3, 4, String.class, "phone");

  public final static Property<PendingDoctorProfile> email = new Property<>(__INSTANCE, 4, 5, String.class, "email");

  public final static Property<PendingDoctorProfile> address = new Property<>(__INSTANCE, 5, 6, String.class, "address");

  public final static Property<PendingDoctorProfile> city = new Property<>(__INSTANCE, 6, 7, String.class, "city");

  public final static Property<PendingDoctorProfile> createdAt = new Property<>(__INSTANCE, 7, 8, int.class, "createdAt");

  public final static Property<PendingDoctorProfile> updatedAt = new Property<>(__INSTANCE, 8, 9, int.class, "updatedAt");

  public final static Property<PendingDoctorProfile> type = new Property<>(__INSTANCE, 9, 10, String.class, "type");

  public final static Property<PendingDoctorProfile> status = new Property<>(__INSTANCE, 10, 11, int.class, "status");

  public final static Property<PendingDoctorProfile> doctorCodeId = new Property<>(__INSTANCE, 11, 12, Long.class, "doctorCodeId");

  /**
   * Listed in the same order as the ordinals above, from 0 for id through 11 for doctorCodeId.
   */
  @SuppressWarnings("unchecked")
  public final static Property<PendingDoctorProfile>[] __ALL_PROPERTIES = new Property[] {
      id,
      patientId,
      name,
      phone,
      email,
      address,
      city,
      createdAt,
      updatedAt,
      type,
      status,
      doctorCodeId
  };

  public final static Property<PendingDoctorProfile> __ID_PROPERTY = id;

  @Override
  public Class<PendingDoctorProfile> getEntityClass() {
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
  public Property<PendingDoctorProfile>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<PendingDoctorProfile> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<PendingDoctorProfile> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<PendingDoctorProfile> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  /**
   * Maps a missing id to 0, the same value put sends for an object that has not yet been stored.
   */
  static final class PendingDoctorProfileIdGetter implements IdGetter<PendingDoctorProfile> {
    @Override
    public long getId(PendingDoctorProfile object) {
      Long id = object.getId();
      return id != null ? id : 0;
    }
  }
}
