package com.evmetro.znj.mine.address.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** A region of the address dictionary. */
public class AdressBean extends RealmObject {

    /**
     * Rows are matched on this id when the dictionary is written again.
     */
    @PrimaryKey
    private int id;
    private int parentId;
    private String name;
}
