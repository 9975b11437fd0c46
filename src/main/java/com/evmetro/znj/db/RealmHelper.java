package com.evmetro.znj.db;

public class RealmHelper {
}
