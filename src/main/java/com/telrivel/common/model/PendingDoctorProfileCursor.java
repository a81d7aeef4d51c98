/*
 * Writes PendingDoctorProfile objects into the ObjectBox store, and Factory creates it when the
 * store needs a cursor for this entity. put hands the fields over in two collect calls, the first
 * flagged as the start of the record and the second as its end. It then copies the id the store
 * returns back into the entity. The property ids it sends are read once from
 * PendingDoctorProfile_.
 */
package com.telrivel.common.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PendingDoctorProfileCursor extends io.objectbox.Cursor<PendingDoctorProfile> {
  private final static PendingDoctorProfile_.PendingDoctorProfileIdGetter ID_GETTER = PendingDoctorProfile_.__ID_GETTER;

  private final static int __ID_patientId = PendingDoctorProfile_.patientId.id;
  private final static int __ID_name = PendingDoctorProfile_.name.id;
  private final static int __ID_phone = PendingDoctorProfile_.phone.id;
  private final static int __ID_email = PendingDoctorProfile_.email.id;
  private final static int __ID_address = PendingDoctorProfile_.address.id;
  private final static int __ID_city = PendingDoctorProfile_.city.id;
  private final static int __ID_createdAt = PendingDoctorProfile_.createdAt.id;
  private final static int __ID_updatedAt = PendingDoctorProfile_.updatedAt.id;
  private final static int __ID_type = PendingDoctorProfile_.type.id;
  private final static int __ID_status = PendingDoctorProfile_.status.id;
  private final static int __ID_doctorCodeId = PendingDoctorProfile_.doctorCodeId.id;

  public PendingDoctorProfileCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, PendingDoctorProfile_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(PendingDoctorProfile entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * A null String is sent with property id 0, so its slot is skipped rather than stored. Four
   * strings go in this first call because the second call has room for only two more.
   */
  @Override
  public final long put(PendingDoctorProfile entity) {
    String name = entity.getName();
    int __id3 = name != null ? __ID_name : 0;
    String phone = entity.getPhone();
    int __id4 = phone != null ? __ID_phone : 0;
    String email = entity.getEmail();
    int __id5 = email != null ? __ID_email : 0;
    String address = entity.getAddress();
    int __id6 = address != null ? __ID_address : 0;

    collect400000(
        cursor, 0, PUT_FLAG_FIRST,
        __id3, name, __id4, phone, __id5, email, __id6, address);

    Long id = entity.getId();
    String city = entity.getCity();
    int __id7 = city != null ? __ID_city : 0;
    String type = entity.getType();
    int __id10 = type != null ? __ID_type : 0;
    Long doctorCodeId = entity.getDoctorCodeId();
    int __id12 = doctorCodeId != null ? __ID_doctorCodeId : 0;
    // A null id is sent as 0, which makes the store assign a new one. doctorCodeId is the only
    // nullable number and is skipped like the strings. patientId, createdAt, updatedAt and status
    // are declared long and int in PendingDoctorProfile_ and are written every time. Slots with
    // property id 0 are unused.
    long __id = collect313311(
        cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
        __id7, city, __id10, type, 0, null, 0, null,
        __ID_patientId, entity.getPatientId(), __id12, doctorCodeId != null ? doctorCodeId : 0,
        __ID_createdAt, entity.getCreatedAt(), __ID_updatedAt, entity.getUpdatedAt(),
        __ID_status, entity.getStatus(),
        0, 0, 0, 0, 0, 0);
    // Writing the id back means a second put of the same object updates that record instead of
    // adding another.
    entity.setId(__id);
    return __id;
  }

  static final class Factory implements CursorFactory<PendingDoctorProfile> {
    @Override
    public Cursor<PendingDoctorProfile> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new PendingDoctorProfileCursor(tx, cursor, boxStore);
    }
  }
}
