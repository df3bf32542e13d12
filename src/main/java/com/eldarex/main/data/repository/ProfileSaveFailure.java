/*
 * IOException that carries a nullable Integer status code for callers to inspect.
 */
package com.eldarex.main.data.repository;

import java.io.IOException;

public final class ProfileSaveFailure extends IOException {
    public final Integer statusCode;

    public ProfileSaveFailure(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
