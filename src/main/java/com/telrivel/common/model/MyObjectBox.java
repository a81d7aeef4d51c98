/*
 * Defines the ObjectBox schema and returns a store builder bound to it. builder creates the
 * builder from the bytes that getModel produces, then registers the info singleton for each of the
 * seven entities that getModel also declares. getModel records the last entity, index and relation
 * ids, then runs one method per entity. Each method gives its entity an id with a long unique
 * value, declares properties with ids, type codes and optional flags, declares to-one links as
 * relation properties with their own index ids, and closes with entityDone. The ids must stay in
 * step with the generated info classes, which repeat them, as PendingDoctorProfile_ does.
 */
package com.telrivel.common.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {
    public MyObjectBox() {
    }

    /**
     * The returned builder is not yet built, so the caller finishes configuring it. An entity
     * added to the schema needs both a line here and a buildEntity call in getModel, since the
     * builder's model and its registered entity infos must describe the same classes.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Medication_.__INSTANCE);
        builder.entity(Tag_.__INSTANCE);
        builder.entity(User_.__INSTANCE);
        builder.entity(UserProfile_.__INSTANCE);
        builder.entity(File_.__INSTANCE);
        builder.entity(PendingDoctorProfile_.__INSTANCE);
        builder.entity(DoctorProfile_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Each last-id pair repeats the highest id of its kind in the model. Entity id 12 with its
        // long value belongs to DoctorProfile, and index id 16 belongs to
        // UserProfile.doctorProfileId. A new entity or index would take the next id, and this pair
        // would move with it.
        modelBuilder.lastEntityId(12, 3096084870076823733L);
        modelBuilder.lastIndexId(16, 3292234703067999515L);
        // No method below declares a standalone relation, so nothing else in the model matches
        // this pair.
        modelBuilder.lastRelationId(4, 3296352653215621738L);
        buildEntityMedication(modelBuilder);
        buildEntityTag(modelBuilder);
        buildEntityUser(modelBuilder);
        buildEntityUserProfile(modelBuilder);
        buildEntityFile(modelBuilder);
        buildEntityPendingDoctorProfile(modelBuilder);
        buildEntityDoctorProfile(modelBuilder);
        return modelBuilder.build();
    }

    /**
     * Medication is entity 11. Its lastPropertyId pair repeats the id and long value of mine, 15,
     * which is the highest property id here. No property uses 12, so ids need not be contiguous.
     */
    private static void buildEntityMedication(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder =
            modelBuilder.entity("Medication");
        entityBuilder.id(11, 5502790881667382882L)
            .lastPropertyId(15, 5441942502333528656L);
        // The second argument is the property's type code. PendingDoctorProfile_ shows the same
        // codes per Java type: 6 for its long and Long fields, 9 for String and 5 for int.
        // Relation properties use 11.
        entityBuilder.property("id", 6)
            .id(1, 9070342199132437184L)
            .flags(129);
        entityBuilder.property("medicationId", 6)
            .id(2, 7448153199063723005L)
            .flags(2);
        entityBuilder.property("name", 9)
            .id(3, 6069774780800400216L);
        entityBuilder.property("active_component", 9)
            .id(4, 5882538044598345163L);
        entityBuilder.property("synonyms", 9)
            .id(5, 1387578729960340516L);
        entityBuilder.property("created_at", 5)
            .id(6, 8646219718786097790L)
            .flags(2);
        entityBuilder.property("updated_at", 5)
            .id(7, 3545193936603852715L)
            .flags(2);
        entityBuilder.property("status", 5)
            .id(8, 3392190149430802541L)
            .flags(2);
        entityBuilder.property("created_by", 9)
            .id(9, 3940632445758124656L);
        entityBuilder.property("daily", 5)
            .id(10, 8208682898473180928L)
            .flags(2);
        entityBuilder.property("preventive", 5)
            .id(11, 1518625552056239666L)
            .flags(2);
        // mine sits between ids 11 and 13 in the list but carries id 15, because the id identifies
        // the property, not its position in this method.
        entityBuilder.property("mine", 1)
            .id(15, 5441942502333528656L);
        entityBuilder.property("count", 5)
            .id(13, 8006202094624928670L)
            .flags(2);
        entityBuilder.property("efficiency", 5)
            .id(14, 3120884721161995133L)
            .flags(2);
        entityBuilder.entityDone();
    }

    private static void buildEntityTag(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder =
            modelBuilder.entity("Tag");
        entityBuilder.id(6, 8317119919981271038L)
            .lastPropertyId(4, 6802534836462880387L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6)
            .id(1, 236251594512741193L)
            .flags(1);
        entityBuilder.property("name", 9)
            .id(2, 2583220834821086855L);
        // This four-argument form declares userProfileId as a to-one link to UserProfile named
        // userProfile, backed by index id 15, and TagCursor.put fills it with the target's id.
        // Tag's lastPropertyId is this property's 4, and no property declares id 3.
        entityBuilder.property("userProfileId", "UserProfile", "userProfile", 11)
            .id(4, 6802534836462880387L)
            .flags(1544)
            .indexId(15, 4964466423827604984L);
        entityBuilder.entityDone();
    }

    /**
     * User is entity 9. Its lastPropertyId pair repeats oauthClientId's 7, and no property takes
     * id 5.
     */
    private static void buildEntityUser(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder =
            modelBuilder.entity("User");
        entityBuilder.id(9, 8041575919710335343L)
            .lastPropertyId(7, 9202949541449113802L);
        entityBuilder.property("id", 6)
            .id(1, 3678306704752670338L)
            .flags(129);
        entityBuilder.property("username", 9)
            .id(2, 8007163288655314256L);
        entityBuilder.property("createdAt", 5)
            .id(3, 5050986660416151246L)
            .flags(2);
        entityBuilder.property("email", 9)
            .id(4, 8235891249336616602L);
        entityBuilder.property("oauthClient", 9)
            .id(6, 2974440165777091645L);
        entityBuilder.property("oauthClientId", 9)
            .id(7, 9202949541449113802L);
        entityBuilder.entityDone();
    }

    /**
     * UserProfile is entity 1 and spans property ids 2 to 39 with gaps. Its id property has id 25,
     * and the lastPropertyId pair repeats deletionDate's 39 even though that property sits in the
     * middle of the list.
     */
    private static void buildEntityUserProfile(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder =
            modelBuilder.entity("UserProfile");
        entityBuilder.id(1, 2588951771494240226L)
            .lastPropertyId(39, 56089288168396785L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6)
            .id(25, 1138804578447815925L)
            .flags(129);
        entityBuilder.property("locale", 9)
            .id(2, 7541726948505914719L);
        entityBuilder.property("firstName", 9)
            .id(3, 4820574028682730154L);
        entityBuilder.property("lastName", 9)
            .id(4, 5775806870907198767L);
        entityBuilder.property("gender", 9)
            .id(6, 3478522695655533479L);
        entityBuilder.property("doctorId", 6)
            .id(7, 6780461465714223682L)
            .flags(2);
        entityBuilder.property("dateOfBirth", 9)
            .id(8, 1123695685419306453L);
        entityBuilder.property("deletionDate", 9)
            .id(39, 56089288168396785L);
        entityBuilder.property("avatarPath", 9)
            .id(9, 7550236143346838993L);
        entityBuilder.property("avatarBaseUrl", 9)
            .id(10, 2062213267443595379L);
        entityBuilder.property("defaultName", 9)
            .id(11, 6616075582380701658L);
        entityBuilder.property("defaultImagePath", 9)
            .id(12, 7681760857732567578L);
        entityBuilder.property("defaultImageUrl", 9)
            .id(13, 5548910781114585073L);
        entityBuilder.property("achievementsScore", 5)
            .id(14, 2884185102127782934L)
            .flags(2);
        entityBuilder.property("likes", 5)
            .id(33, 368197975278253934L);
        entityBuilder.property("replies", 5)
            .id(34, 2997037363166880815L);
        entityBuilder.property("nextAppointment", 9)
            .id(17, 4260156203315185405L);
        entityBuilder.property("fcmToken", 9)
            .id(18, 1429727735737771712L);
        entityBuilder.property("notificationTime", 9)
            .id(20, 9021924745826850468L);
        entityBuilder.property("conditionId", 6)
            .id(21, 3698884636010500620L);
        entityBuilder.property("pushType", 9)
            .id(24, 6012862869196501835L);
        entityBuilder.property("email", 9)
            .id(37, 2311207253652769409L);
        entityBuilder.property("plateletGoal", 6)
            .id(35, 4908588863363847981L)
            .flags(2);
        entityBuilder.property("allowEmails", 5)
            .id(36, 6709754097796679940L)
            .flags(2);
        entityBuilder.property("isReported", 1)
            .id(38, 3997890648393480754L);
        // Five to-one links close the entity, each naming its target entity and relation and
        // taking its own index id. picture and defaultAvatar both point at File.
        entityBuilder.property("pictureId", "File", "picture", 11)
            .id(28, 2018235605365074612L)
            .flags(1544)
            .indexId(7, 1706262887083512763L);
        entityBuilder.property("defaultAvatarId", "File", "defaultAvatar", 11)
            .id(29, 5468652788624259387L)
            .flags(1544)
            .indexId(8, 2017659757942320745L);
        entityBuilder.property("userId", "User", "user", 11)
            .id(30, 6328974683937136331L)
            .flags(1544)
            .indexId(9, 3548277710759853066L);
        entityBuilder.property("pendingDoctorId", "PendingDoctorProfile", "pendingDoctor", 11)
            .id(31, 484798563245059558L)
            .flags(1544)
            .indexId(10, 1973875337897585194L);
        // Index id 16 here is the highest in the model and is the value getModel passes to
        // lastIndexId.
        entityBuilder.property("doctorProfileId", "DoctorProfile", "doctorProfile", 11)
            .id(32, 5754702428662150314L)
            .flags(1544)
            .indexId(16, 3292234703067999515L);
        entityBuilder.entityDone();
    }

    /**
     * File is entity 8. Its id property is declared first but has property id 8, after the seven
     * data fields with ids 1 to 7.
     */
    private static void buildEntityFile(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder =
            modelBuilder.entity("File");
        entityBuilder.id(8, 3485563121784445117L)
            .lastPropertyId(9, 2394396217208773877L);
        entityBuilder.property("id", 6)
            .id(8, 6636921494826424425L)
            .flags(1);
        entityBuilder.property("name", 9)
            .id(1, 4483154658416821L);
        entityBuilder.property("type", 9)
            .id(2, 6772180011333232706L);
        entityBuilder.property("size", 5)
            .id(3, 8289404498264047351L)
            .flags(2);
        entityBuilder.property("baseUrl", 9)
            .id(4, 1216835262483990571L);
        entityBuilder.property("path", 9)
            .id(5, 7905721681067040440L);
        entityBuilder.property("url", 9)
            .id(6, 8239899400113588046L);
        entityBuilder.property("deleteUrl", 9)
            .id(7, 175021222841588225L);
        entityBuilder.entityDone();
    }

    /**
     * PendingDoctorProfile is entity 7, the value PendingDoctorProfile_.__ENTITY_ID holds. The
     * property ids 1 to 12 here are the ones its Property fields carry, so the two must change
     * together.
     */
    private static void buildEntityPendingDoctorProfile(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder =
            modelBuilder.entity("PendingDoctorProfile");
        entityBuilder.id(7, 9180597984099441286L)
            .lastPropertyId(13, 5637315096149251282L);
        entityBuilder.property("id", 6)
            .id(1, 988274497945381596L)
            .flags(131);
        entityBuilder.property("patientId", 6)
            .id(2, 5476698764736336289L);
        entityBuilder.property("name", 9)
            .id(3, 5165547052995528239L);
        entityBuilder.property("phone", 9)
            .id(4, 5617683727900825211L);
        entityBuilder.property("email", 9)
            .id(5, 7544807848361331210L);
        entityBuilder.property("address", 9)
            .id(6, 8368588292392605484L);
        entityBuilder.property("city", 9)
            .id(7, 4753860199650674778L);
        entityBuilder.property("createdAt", 5)
            .id(8, 815290616220676760L);
        entityBuilder.property("updatedAt", 5)
            .id(9, 7174991110764549870L);
        entityBuilder.property("type", 9)
            .id(10, 8062258668337587256L);
        entityBuilder.property("status", 5)
            .id(11, 8249222576757401214L);
        entityBuilder.property("doctorCodeId", 6)
            .id(12, 1603281736523322844L)
            .flags(2);
        entityBuilder.entityDone();
    }

    /**
     * DoctorProfile is entity 12, the pair getModel passes to lastEntityId. Its property ids run 1
     * to 15 without gaps, and lastPropertyId repeats myChartLink's 15.
     */
    private static void buildEntityDoctorProfile(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder =
            modelBuilder.entity("DoctorProfile");
        entityBuilder.id(12, 3096084870076823733L)
            .lastPropertyId(15, 3769721592206423811L);
        entityBuilder.property("id", 6)
            .id(1, 4440442566196368781L)
            .flags(131);
        // userId here is a plain long column with type code 6, not a to-one link like
        // UserProfile.userId, so no index id is declared for it.
        entityBuilder.property("userId", 6)
            .id(2, 6001016008076159166L)
            .flags(2);
        entityBuilder.property("firstName", 9)
            .id(3, 8345970248943749660L);
        entityBuilder.property("lastName", 9)
            .id(4, 7899561593600074299L);
        entityBuilder.property("photoPath", 9)
            .id(5, 2038361295556466790L);
        entityBuilder.property("photoBaseUrl", 9)
            .id(6, 5159926170102187568L);
        entityBuilder.property("officePhone", 9)
            .id(7, 7867816545621239240L);
        entityBuilder.property("officeEmail", 9)
            .id(8, 81796890252697259L);
        entityBuilder.property("officeAddress", 9)
            .id(9, 4727930856541570922L);
        entityBuilder.property("officeCity", 9)
            .id(10, 5451849129033501614L);
        entityBuilder.property("officeState", 9)
            .id(11, 6391274289373891260L);
        entityBuilder.property("officeZip", 9)
            .id(12, 6082453246037939233L);
        entityBuilder.property("accessCode", 9)
            .id(13, 1659316138993132246L);
        entityBuilder.property("portalUrl", 9)
            .id(14, 5753768097880610873L);
        entityBuilder.property("myChartLink", 9)
            .id(15, 3769721592206423811L);
        entityBuilder.entityDone();
    }
}
