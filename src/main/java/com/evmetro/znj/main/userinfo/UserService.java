package com.evmetro.znj.main.userinfo;

public interface UserService {
}
