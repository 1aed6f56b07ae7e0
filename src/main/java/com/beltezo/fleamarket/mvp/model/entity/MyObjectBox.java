/*
 * Describes six entities, their properties and their id/UID pairs as a binary ObjectBox model, and
 * pairs that model with each entity's EntityInfo singleton in a BoxStoreBuilder. builder() calls
 * getModel() first, then registers the Cities_, EquipmentInfo_, EquipmentType_, Good_, Provinces_
 * and SysSetting_ instances. The ids written here must agree with those classes: Provinces, for
 * example, is entity 4 with properties 1 to 4 both here and in Provinces_. Each entity block opens
 * with entity(), sets its id, last property id and flags, adds its properties, and closes with
 * entityDone() before the next entity() call.
 */
package com.beltezo.fleamarket.mvp.model.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Builds the ObjectBox model and the store builder for the entity classes.
 */
public class MyObjectBox {

    /**
     * Returns the builder unbuilt so callers can add further options before creating the store;
     * each of the six entities declared in getModel() has a matching entity() registration here.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Cities_.__INSTANCE);
        builder.entity(EquipmentInfo_.__INSTANCE);
        builder.entity(EquipmentType_.__INSTANCE);
        builder.entity(Good_.__INSTANCE);
        builder.entity(Provinces_.__INSTANCE);
        builder.entity(SysSetting_.__INSTANCE);
        return builder;
    }
    /**
     * Each id call pairs a sequential number with a long UID, and each last-id call repeats the
     * highest such pair in its scope.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The entity ids in use are 2, 3, 4, 5, 7 and 8, so the last entity id is 8, with the same
        // UID that Good declares below.
        modelBuilder.lastEntityId(8,8466063792511501989L);
        modelBuilder.lastIndexId(0,0L);
        modelBuilder.lastRelationId(0,0L);
        
        // Cities

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Cities");
        // lastPropertyId repeats the id and UID of the entity's final property, here provinceid at
        // 5.
        entityBuilder.id(2,2352121270940092786L).lastPropertyId(5,6627523325817456855L);
        entityBuilder.flags(1);

        // In each entity, auto_id is the only property with flags 1 (the id flag). It is also the one the *_
        // classes expose as the id property.
        entityBuilder.property("auto_id", 6).id(1,5392844020798315556L).flags(1);
        // The second argument is the property type code; comparing with the SysSetting class, its
        // long auto_id gets 6, its Integer fields 5 and its String fields 9.
        entityBuilder.property("id", 5).id(2,7356718139723928764L).flags(2);
        entityBuilder.property("cityid", 9).id(3,8234465835114480962L);
        entityBuilder.property("city", 9).id(4,567511293222234334L);
        entityBuilder.property("provinceid", 9).id(5,6627523325817456855L);
        entityBuilder.entityDone();

        // EquipmentInfo

        entityBuilder = modelBuilder.entity("EquipmentInfo");
        // EquipmentInfo is entity 7, with 22 properties numbered 1 to 22 without gaps, so its
        // lastPropertyId is 22.
        entityBuilder.id(7,3068455922251132585L).lastPropertyId(22,8827478614019736151L);
        entityBuilder.flags(1);

        entityBuilder.property("auto_id", 6).id(1,6959158667843158168L).flags(1);
        entityBuilder.property("auto_type", 5).id(2,7111983828680697012L).flags(2);
        entityBuilder.property("id", 5).id(3,4571383746180619818L).flags(2);
        entityBuilder.property("userId", 5).id(4,6011543381207273027L).flags(2);
        entityBuilder.property("equipmentName", 9).id(5,3121423521515460126L);
        entityBuilder.property("equipmentType", 9).id(6,7190990393516038304L);
        entityBuilder.property("productiveTime", 9).id(7,947754585688255067L);
        entityBuilder.property("usedTime", 9).id(8,2319250059548144465L);
        entityBuilder.property("remark", 9).id(9,6795330726700693379L);
        entityBuilder.property("address", 9).id(10,4266645272557767011L);
        entityBuilder.property("provinceAndCity", 9).id(11,5289789635251275818L);
        entityBuilder.property("equipmentPic", 9).id(12,6001217295632966913L);
        entityBuilder.property("price", 9).id(13,2265662161855537410L);
        entityBuilder.property("flag", 9).id(14,7299466906469672815L);
        entityBuilder.property("status", 9).id(15,7560291921992544092L);
        entityBuilder.property("rejectReason", 9).id(16,2218493080659039516L);
        entityBuilder.property("linkman", 9).id(17,4637254956882124414L);
        entityBuilder.property("mobile", 9).id(18,1149594745393214213L);
        entityBuilder.property("insertTime", 10).id(19,8003970473628538534L);
        entityBuilder.property("operator", 9).id(20,2799624348600969556L);
        entityBuilder.property("lastUpdateTime", 10).id(21,6056296639532581026L);
        entityBuilder.property("detail", 9).id(22,8827478614019736151L);
        entityBuilder.entityDone();

        // EquipmentType

        entityBuilder = modelBuilder.entity("EquipmentType");
        entityBuilder.id(3,3828256038952406435L).lastPropertyId(6,5953933512268311146L);
        entityBuilder.flags(1);

        entityBuilder.property("auto_id", 6).id(1,4650748973145433941L).flags(1);
        entityBuilder.property("id", 5).id(2,7567464282908173407L).flags(2);
        entityBuilder.property("typeName", 9).id(3,8624098094119375832L);
        entityBuilder.property("insertTime", 10).id(4,3144049217809512429L);
        entityBuilder.property("operator", 9).id(5,8800629838904825515L);
        entityBuilder.property("lastUpdateTime", 10).id(6,5953933512268311146L);
        entityBuilder.entityDone();

        // Good

        entityBuilder = modelBuilder.entity("Good");
        // Good is the entity whose id 8 and UID were recorded as the last entity id at the top of
        // the model.
        entityBuilder.id(8,8466063792511501989L).lastPropertyId(13,7927613285980111915L);
        entityBuilder.flags(1);

        entityBuilder.property("auto_id", 6).id(1,6558802574146232441L).flags(1);
        entityBuilder.property("auto_type", 5).id(2,6484517689745545803L).flags(2);
        entityBuilder.property("id", 5).id(3,1174906491688014185L).flags(2);
        entityBuilder.property("goodsName", 9).id(4,7901824592687922690L);
        entityBuilder.property("goodsType", 9).id(5,6509466145803620395L);
        entityBuilder.property("goodsPrice", 9).id(6,1755748043133401572L);
        entityBuilder.property("goodsPic", 9).id(7,7873778750722626303L);
        entityBuilder.property("goodsDetail", 9).id(8,1321238960985673810L);
        entityBuilder.property("status", 9).id(9,4596145057635316049L);
        entityBuilder.property("insertTime", 10).id(10,2516742164702840545L);
        entityBuilder.property("lastUpdateTime", 10).id(11,4354339265637652961L);
        entityBuilder.property("operator", 9).id(12,7577890606855686110L);
        entityBuilder.property("goodsOrder", 9).id(13,7927613285980111915L);
        entityBuilder.entityDone();

        // Provinces

        entityBuilder = modelBuilder.entity("Provinces");
        // Provinces_ uses entity id 4 and property ids 1 to 4 in this same order, so its Property
        // objects line up with these entries.
        entityBuilder.id(4,5075963280480068182L).lastPropertyId(4,2054101593472209363L);
        entityBuilder.flags(1);

        entityBuilder.property("auto_id", 6).id(1,7540699173768559701L).flags(1);
        entityBuilder.property("id", 5).id(2,8978057862317094297L).flags(2);
        entityBuilder.property("provinceid", 9).id(3,2070557591855624294L);
        entityBuilder.property("province", 9).id(4,2054101593472209363L);
        entityBuilder.entityDone();

        // SysSetting

        entityBuilder = modelBuilder.entity("SysSetting");
        // SysSetting_ mirrors entity id 5 and property ids 1 to 6; as with every type-5 property
        // in this model, settingOrder carries flags 2.
        entityBuilder.id(5,3667197098238731637L).lastPropertyId(6,8556722038555982827L);
        entityBuilder.flags(1);

        entityBuilder.property("auto_id", 6).id(1,9217499665074112548L).flags(1);
        entityBuilder.property("id", 5).id(2,7453602643944937239L).flags(2);
        entityBuilder.property("code", 9).id(3,5304350609259677347L);
        entityBuilder.property("name", 9).id(4,8283920962929132912L);
        entityBuilder.property("value", 9).id(5,9137287279757609324L);
        entityBuilder.property("settingOrder", 5).id(6,8556722038555982827L).flags(2);
        entityBuilder.entityDone();

        // build() serializes everything declared above into the byte array that the
        // BoxStoreBuilder constructor takes.
        return modelBuilder.build();
    }
}
