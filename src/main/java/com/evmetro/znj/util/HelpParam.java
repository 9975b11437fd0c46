package com.evmetro.znj.util;

/** Server parameters read at start: module and code of each. */
public enum HelpParam {
    /**
     * Each constant names the module and the parameter's code within that module.
     */
    SENSITIVEWORD("sensitiveWord", "isClear"),
    NEWS_REPRINT("news", "reprintTips");

    private final String module;
    private final String code;

    HelpParam(String module, String code) {
        this.module = module;
        this.code = code;
    }

    public String getModule() {
        return module;
    }

    public String getCode() {
        return code;
    }
}
