/*
 * Writes a list of regions to the default Realm in one transaction, replacing rows whose
 * primary-key id already exists, then closes that instance.
 */
package com.evmetro.znj.mine.address.manager;

import com.evmetro.znj.mine.address.bean.AdressBean;

import io.realm.Realm;

import java.util.List;

/** The address dictionary (regions) kept on the device. */
public class AddressDictManager {

    public void insertAddress(final List<AdressBean> list) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(list));
        realm.close();
    }
}
