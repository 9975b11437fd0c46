/*
 * Upgrades the Realm schema step by step from an older version. Each block handles one version
 * and, except the last, increments oldVersion so the next block runs as well. A database at
 * version 1 therefore passes through all three blocks in one call. newVersion is only logged and
 * never selects a step.
 */
package com.evmetro.znj.db;

import com.evmetro.lib.utils.StringUtils;
import com.orhanobut.logger.Logger;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.UUID;

public class ZNJRealmMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        Logger.d(">>>>>>>>>>>>>>>>>>>>>>>>oldVersion = " + oldVersion + "<<<<<<<<<<<<<<<<<<<<" + newVersion);
        if (oldVersion == 1) {
            // The new packageName column becomes the primary key, so each row first gets a value.
            // Rows with an empty name receive a random UUID, giving each such row a distinct key
            // before addPrimaryKey runs.
            schema.get("UpgradeInfo").removePrimaryKey().addField("packageName", String.class).transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    String packageName = obj.getString("packageName");
                    if (StringUtils.isEmpty(packageName)) {
                        obj.setString("packageName", UUID.randomUUID().toString());
                    }else {
                        obj.setString("packageName", packageName);
                    }
                }
            }).addPrimaryKey("packageName");
            oldVersion++;
        }

        if (oldVersion == 2) {
            // Version 2 adds two tables, each keyed by a string id and storing an int sort value.
            schema.create("ZjAlbumSort").addField("albumId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("albumSort", int.class);
            schema.create("ZjRadioSort").addField("bcId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("radioSort", int.class);
            oldVersion++;
        }

        if (oldVersion == 3) {
            schema.create("VideoCmtSort").addField("resId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("sortType", String.class);
        }
    }
}
