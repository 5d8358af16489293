/*
 * Screen layout constants for a 128 by 128 display, the two fonts, the pop-up menu label sets, and
 * the help and about texts, shared by the classes that implement this interface. Coordinates are
 * pixels from the top-left corner.
 */
package jalsavel;

import javax.microedition.lcdui.Font;

/**
 * 界面常量
 */
interface UiConstants
{
    public static final String INTRO_TEXT =
        "简介：\n" +
        "想一想，算一算，脑袋里面转一转，欢迎大家来到“脑筋急转弯”！" +
        "我们相信每一位都是聪明人，但这种特别挑战IQ的方式您可能还没试过。"+
        "在我们的“脑筋急转弯”中，您可以对自己的智慧做一番全新的挑战。"+
        "这里既没有紧张刺激的化学实验，也没有领人目眩的数学公式，我们也不咬文嚼字，"+
        "只希望通过“脑筋急转弯”带给您轻快快乐的一天，感谢您使用我们的软件。\n" +
        "规则：无\n" +
        "功能说明：\n"+
        "导航键：上下控制光标移动。\n"+
        "数字键：2,8控制光标上下移动。5：查看选中题目和提示答案。\n"+
        "接听键：查看选中题目。\n"+
        "左软键：弹出菜单和确认。\n"+
        "右软键：关闭菜单和返回选题。";
    
    public static final String ABOUT_TEXT=
        "示例传媒-中国手机娱乐第一门户\n"+
        "中国地区独家发行:\n"+
        "www.publisher.example\n"+
        "客服电话:000-00000000\n"+
        "service@publisher.example\n"+
        "内容提供: 样例工作室\n"+
        "www.provider.example";
    
    /** 问题页面的弹出菜单 */
    public static final String[] MAIN_MENU_ITEMS = { 
        " 继续",
        " 回上级菜单",
        " 帮助",
        " 返回主界面"};
    
    /** 问题列表的弹出菜单 */
    public static final String[] LIST_MENU_ITEMS = {
        " 继续",
        " 帮助",
        " 返回主界面"};
    
    /** 菜单位置等信息 */
    int menuWidth = 78;
    /**
     * Every interface field is implicitly public static final, so these ints without modifiers are
     * constants just like the explicitly declared ones.
     */
    int menuTextX = 14;
    int initialStep = 1;
    
    /** 启动画面提示文字和相关位置信息 */
    public static final String PRESS_ANY_KEY_TEXT = "按任意键进入";

    int defaultAnchor = 20;
    int screenWidth = 128;
    int screenHeight = 128;
    int hintY = 90;
    int originX = 0;
    int originY = 0;
    int returnButtonY = 115;
    /**
     * The return icon's top-left corner, in the bottom-right of the screen, opposite the menu icon
     * at (1, 115).
     */
    int returnButtonX = 115;
    

    /** 菜单相关信息 */
    
    int firstIndex = 1;
    int cursorX = 11;
    int cursorStartY = 44;
    int rowHeight = 21;
    /**
     * Six list rows fit: starting at y 34 with rowSpacing 15, the last row starts at 34 + 5*15 =
     * 109.
     */
    int visibleRows = 6;
    int anchorValue = 20;
   
    int starX = 80;
    int questionTextX = 37;
    int questionStartY = 34;
    int questionStartYOffset = 33;
    int rowSpacing = 15;
    int starOffsetX = 9;
    /**
     * Per-character width that SplashCanvas uses to centre its prompt.
     */
    int charWidth = 12;

    /** 问题界面中上一页、下一页和不可用指示器 */

    int downArrowY = 107;
    int zero = 0;
    
    /** 问题的图片和相关数据 */
    int hintImageY = 100;
    int textLineHeight = 12;

    /** 相关字体 */
    Font SMALL_FONT = Font.getFont( 
            Font.FACE_MONOSPACE,
            Font.STYLE_PLAIN,
            Font.SIZE_SMALL);
    /**
     * OptionMenu sizes its rows from this font's height, although it draws its labels in
     * SMALL_FONT.
     */
    Font MEDIUM_FONT =Font.getFont(
            Font.FACE_MONOSPACE,
            Font.STYLE_PLAIN,
            Font.SIZE_MEDIUM);
    
    /** 字体高度 */
    int fontHeight =  SMALL_FONT.getHeight();
    int linesPerPage = 9;
    
    /** 一屏可显示的文本行数 */
    int maxLines = 128/fontHeight-1;
}
