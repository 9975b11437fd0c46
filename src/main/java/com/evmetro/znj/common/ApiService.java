package com.evmetro.znj.common;

public interface ApiService {
}
