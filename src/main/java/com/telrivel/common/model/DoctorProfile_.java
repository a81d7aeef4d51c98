/*
 * Metadata that describes the DoctorProfile entity to ObjectBox: its database name, entity id 12,
 * its fifteen Property objects, the id property, the id getter and the cursor factory. Queries use
 * the public Property fields, and DoctorProfileCursor reads their ids to tag each value during
 * put. Static fields initialize in declaration order, so __INSTANCE exists before the Property
 * fields that take it as their owner.
 */
package com.telrivel.common.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DoctorProfile_ implements EntityInfo<DoctorProfile> {

    public static final String __DB_NAME = "DoctorProfile";

    public static final int __ENTITY_ID = 12;

    public static final String __ENTITY_NAME = "DoctorProfile";

    public static final Class<DoctorProfile> __ENTITY_CLASS = DoctorProfile.class;

    public static final CursorFactory<DoctorProfile> __CURSOR_FACTORY = new DoctorProfileCursor.Factory();

    static final DoctorProfileIdGetter __ID_GETTER = new DoctorProfileIdGetter();

    public static final DoctorProfile_ __INSTANCE = new DoctorProfile_();

    /**
     * Property arguments are the owner, the position in __ALL_PROPERTIES (0 to 14), the property
     * id (1 to 15), the Java type and the name. Only id also passes true to mark it as the id
     * property, along with its database name.
     */
    public static final Property<DoctorProfile> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public static final Property<DoctorProfile> userId = new Property<>(__INSTANCE, 1, 2, Long.class, "userId");

    public static final Property<DoctorProfile> firstName = new Property<>(__INSTANCE, 2, 3, String.class, "firstName");

    public static final Property<DoctorProfile> lastName = new Property<>(__INSTANCE, 3, 4, String.class, "lastName");

    public static final Property<DoctorProfile> photoPath = new Property<>(__INSTANCE, 4, 5, String.class, "photoPath");

    public static final Property<DoctorProfile> photoBaseUrl = new Property<>(__INSTANCE, 5, 6, String.class, "photoBaseUrl");

    public static final Property<DoctorProfile> officePhone = new Property<>(__INSTANCE, 6, 7, String.class, "officePhone");

    public static final Property<DoctorProfile> officeEmail = new Property<>(__INSTANCE, 7, 8, String.class, "officeEmail");

    public static final Property<DoctorProfile> officeAddress = new Property<>(__INSTANCE, 8, 9, String.class, "officeAddress");

    public static final Property<DoctorProfile> officeCity = new Property<>(__INSTANCE, 9, 10, String.class, "officeCity");

    public static final Property<DoctorProfile> officeState = new Property<>(__INSTANCE, 10, 11, String.class, "officeState");

    public static final Property<DoctorProfile> officeZip = new Property<>(__INSTANCE, 11, 12, String.class, "officeZip");

    public static final Property<DoctorProfile> accessCode = new Property<>(__INSTANCE, 12, 13, String.class, "accessCode");

    public static final Property<DoctorProfile> portalUrl = new Property<>(__INSTANCE, 13, 14, String.class, "portalUrl");

    public static final Property<DoctorProfile> myChartLink = new Property<>(__INSTANCE, 14, 15, String.class, "myChartLink");

    /**
     * Listed in the same order as the position numbers, from 0 for id through 14 for myChartLink.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DoctorProfile>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            firstName,
            lastName,
            photoPath,
            photoBaseUrl,
            officePhone,
            officeEmail,
            officeAddress,
            officeCity,
            officeState,
            officeZip,
            accessCode,
            portalUrl,
            myChartLink
    };

    public static final Property<DoctorProfile> __ID_PROPERTY = id;

    @Override
    public Class<DoctorProfile> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<DoctorProfile>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DoctorProfile> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DoctorProfile> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DoctorProfile> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Returns 0 for an entity whose id is still null, the same value put sends for a new object.
     */
    static final class DoctorProfileIdGetter implements IdGetter<DoctorProfile> {
        @Override
        public long getId(DoctorProfile entity) {
            Long id = entity.getId();
            return id != null ? id : 0;
        }
    }


}
