/*
 * Holds command lists, one per static field, each filled by RawFileLoader.loadRawFileContent with
 * null as the first argument and a different second argument per field. All fields load once, in
 * declaration order, when the class is first initialized, and every caller then shares the same
 * list objects.
 */
package com.elmelix.printer.template;

import java.util.List;

/**
 * The fields are public and not final, so any code can replace a list for all later readers. A
 * throw from any loader call during initialization surfaces as ExceptionInInitializerError, and
 * later uses of the class then fail.
 */
public class CommandUtil {
    public static List<String> COMMAND_SP_CITYPIECE = RawFileLoader.loadRawFileContent(null, R.raw.command_sp_citypiece);
    public static List<String> COMMAND_SP_DEMO =  RawFileLoader.loadRawFileContent(null, R.raw.command_sp_pic_demo);

    public static List<String> COMMAND_SP_ADDITION = RawFileLoader.loadRawFileContent(null, R.raw.command_sp_additional);

    public static List<String> COMMAND_SP_FENGMI2 = RawFileLoader.loadRawFileContent(null, R.raw.command_sp_fengmi2);

    public static List<String> COMMAND_SP_ADDITION_ONLYPIC =RawFileLoader.loadRawFileContent(null, R.raw.command_sponlypic_additional);

    public static List<String> COMMAND_SP_INT_MAIN = RawFileLoader.loadRawFileContent(null, R.raw.command_sp_int_main);

    public static List<String> COMMAND_SP_INTERNATIONAL_2 = RawFileLoader.loadRawFileContent(null, R.raw.command_sp_international_2);

    public static List<String> COMMAND_SP_INT_INVOICE = RawFileLoader.loadRawFileContent(null, R.raw.command_sp_int_invoice);

    public static List<String> COMMAND_SP_INT_INVOICE2 = RawFileLoader.loadRawFileContent(null, R.raw.command_sp_int_invoice2);

    public static List<String> COMMAND_SP_INT_TWINVOICE = RawFileLoader.loadRawFileContent(null, R.raw.command_sp_int_twinvoice);

    public static List<String> COMMAND_SP_LOTTERY = RawFileLoader.loadRawFileContent(null, R.raw.command_sp_lottery);

    /**
     * BEGIN and END are separate lists, and no code here joins them to any body list, so a caller
     * needing both must read each one.
     */
    public static List<String> COMMAND_PRT_BEGIN = RawFileLoader.loadRawFileContent(null, R.raw.command_prt_begin);
    public static List<String> COMMAND_PRT_END = RawFileLoader.loadRawFileContent(null, R.raw.command_prt_end);

    public static List<String> COMMAND_XBY_BEGIN = RawFileLoader.loadRawFileContent(null, R.raw.command_xby_begin);
    public static List<String> COMMAND_XBY_END = RawFileLoader.loadRawFileContent(null, R.raw.command_xby_end);

    public static List<String> COMMAND_DESK_STUB = RawFileLoader.loadRawFileContent(null, R.raw.command_desk_stub);

    public static List<String> COMMAND_ADDITION = RawFileLoader.loadRawFileContent(null, R.raw.command_desk_addition);

    public static List<String> COMMAND_ADDITION_ONLYPIC = RawFileLoader.loadRawFileContent(null, R.raw.command_deskonlypic_addition);

    public static List<String> COMMAND_DEMO = RawFileLoader.loadRawFileContent(null, R.raw.command_demo);

    public static List<String> COMMAND_DESK_FENGMI2 = RawFileLoader.loadRawFileContent(null, R.raw.command_desk_fengmi2);

    public static List<String> COMMAND_DESK_FENGMI150 = RawFileLoader.loadRawFileContent(null, R.raw.command_desk150_fengmi);

    /**
     * COMMAND_DATA loads the same way as every other field and has no ordering dependency on them.
     */
    public static List<String> COMMAND_DATA = RawFileLoader.loadRawFileContent(null, R.raw.command_data);

}
