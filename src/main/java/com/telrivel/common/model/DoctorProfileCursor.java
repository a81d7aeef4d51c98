/*
 * ObjectBox cursor that stores a DoctorProfile in a single put by streaming its properties through
 * a chain of collect calls and then writing the assigned id back into the entity. Property ids
 * come from DoctorProfile_, and the nested factory lets the store create one of these cursors for
 * each transaction.
 */
package com.telrivel.common.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DoctorProfileCursor extends Cursor<DoctorProfile> {
    /**
     * Maps a null entity id to 0.
     */
    private static final DoctorProfile_.DoctorProfileIdGetter ID_GETTER = DoctorProfile_.__ID_GETTER;


    /**
     * Each constant holds a property id from DoctorProfile_. In put it is replaced by 0 whenever
     * that property's value is null.
     */
    private static final int __ID_userId = DoctorProfile_.userId.id;
    private static final int __ID_firstName = DoctorProfile_.firstName.id;
    private static final int __ID_lastName = DoctorProfile_.lastName.id;
    private static final int __ID_photoPath = DoctorProfile_.photoPath.id;
    private static final int __ID_photoBaseUrl = DoctorProfile_.photoBaseUrl.id;
    private static final int __ID_officePhone = DoctorProfile_.officePhone.id;
    private static final int __ID_officeEmail = DoctorProfile_.officeEmail.id;
    private static final int __ID_officeAddress = DoctorProfile_.officeAddress.id;
    private static final int __ID_officeCity = DoctorProfile_.officeCity.id;
    private static final int __ID_officeState = DoctorProfile_.officeState.id;
    private static final int __ID_officeZip = DoctorProfile_.officeZip.id;
    private static final int __ID_accessCode = DoctorProfile_.accessCode.id;
    private static final int __ID_portalUrl = DoctorProfile_.portalUrl.id;
    private static final int __ID_myChartLink = DoctorProfile_.myChartLink.id;

    public DoctorProfileCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DoctorProfile_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DoctorProfile entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * The 13 string properties go out four per collect400000 call, with myChartLink in the final
     * call. The third argument is 1 on the first call, 0 on the middle ones and 2 on the last,
     * which brackets the sequence as one record. Splitting the put this way keeps each call within
     * a fixed number of argument slots.
     */
    @Override
    public final long put(DoctorProfile entity) {
        String firstName = entity.getFirstName();
        int __id1 = firstName != null ? __ID_firstName : 0;
        String lastName = entity.getLastName();
        int __id2 = lastName != null ? __ID_lastName : 0;
        String photoPath = entity.getPhotoPath();
        int __id3 = photoPath != null ? __ID_photoPath : 0;
        String photoBaseUrl = entity.getPhotoBaseUrl();
        int __id4 = photoBaseUrl != null ? __ID_photoBaseUrl : 0;

        collect400000(cursor, 0L, 1,
                __id1, firstName,
                __id2, lastName,
                __id3, photoPath,
                __id4, photoBaseUrl);

        String officePhone = entity.getOfficePhone();
        int __id5 = officePhone != null ? __ID_officePhone : 0;
        String officeEmail = entity.getOfficeEmail();
        int __id6 = officeEmail != null ? __ID_officeEmail : 0;
        String officeAddress = entity.getOfficeAddress();
        int __id7 = officeAddress != null ? __ID_officeAddress : 0;
        String officeCity = entity.getOfficeCity();
        int __id8 = officeCity != null ? __ID_officeCity : 0;

        collect400000(cursor, 0L, 0,
                __id5, officePhone,
                __id6, officeEmail,
                __id7, officeAddress,
                __id8, officeCity);

        String officeState = entity.getOfficeState();
        int __id9 = officeState != null ? __ID_officeState : 0;
        String officeZip = entity.getOfficeZip();
        int __id10 = officeZip != null ? __ID_officeZip : 0;
        String accessCode = entity.getAccessCode();
        int __id11 = accessCode != null ? __ID_accessCode : 0;
        String portalUrl = entity.getPortalUrl();
        int __id13 = portalUrl != null ? __ID_portalUrl : 0;

        collect400000(cursor, 0L, 0,
                __id9, officeState,
                __id10, officeZip,
                __id11, accessCode,
                __id13, portalUrl);

        // A null id is sent as 0, which ObjectBox treats as a new object. The id it returns is set
        // on the entity, so a later put of the same object updates it instead of inserting again.
        Long entityId = entity.getId();
        String myChartLink = entity.getMyChartLink();
        int __id14 = myChartLink != null ? __ID_myChartLink : 0;
        Long userId = entity.getUserId();
        // userId goes in the long slot only when present. For a null userId both its id and its
        // value are 0, for example __id2_1 = 0 and value 0L.
        int __id2_1 = userId != null ? __ID_userId : 0;

        // The remaining argument pairs are slots of other types that this entity does not use, so
        // every one is zero.
        long id = collect313311(cursor, entityId != null ? entityId : 0L, 2,
                __id14, myChartLink,
                0, null, 0, null,
                0, null, __id2_1, __id2_1 != 0 ? userId : 0L,
                0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        entity.setId(id);
        return id;
    }

    /**
     * Instantiated once as DoctorProfile_.__CURSOR_FACTORY. It wraps the transaction and native
     * cursor handle the store passes in.
     */
    static final class Factory implements CursorFactory<DoctorProfile> {

        @Override
        public Cursor<DoctorProfile> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DoctorProfileCursor(tx, cursor, boxStore);
        }
    }
}
