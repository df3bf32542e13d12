package com.app.main.data.model

// Callers import it from this package; it stands in com.jz.main.data.model.
typealias HomePopupOwner = com.jz.main.data.model.HomePopupOwner
