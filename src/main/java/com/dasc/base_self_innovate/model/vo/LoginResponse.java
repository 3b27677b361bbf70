package com.dasc.base_self_innovate.model.vo;

/**
 * What the server answers to a sign-in: the signed-in user.
 */
public class LoginResponse {

    private UserVo userVo;

    public UserVo getUserVo() { return userVo; }
}
