/*
 * Subtype codes a transaction may carry, matched by exact name from subTypeCode; UNKNOWN catches
 * any code not listed.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

@Suppress("EnumEntryName")
enum class TransactionSubType {
    CKI,
    RM,
    RMBX,
    ERM,
    RMT,
    RMC1,
    RMC2,
    RMC3,
    RMB,
    APD,
    BDAY,
    ITP,
    IKP,
    REG,
    ECP,
    ERC,
    CRC,
    BLC,
    NON,
    LGY,
    CAN,
    RPO,
    FBP,
    FBPP,
    PCI,
    DEL,
    EXP,
    FRI,
    WLC,
    EVE,
    COU,
    REW,
    UNKNOWN
}
