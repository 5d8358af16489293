/*
 * Constants shared by the implementing classes: image resource paths inside the application
 * archive, all under one base folder, plus the question count and the list label.
 */
package jalsavel;

/**
 * ResourcePaths表示资源路径及相关常量
 */
interface ResourcePaths
{
    /** 资源的根目录 */
    public static final String basePath = "/128128/";
    /**
     * Each path is basePath followed by a file name, so all images move together if basePath
     * changes.
     */
    public static final String coverPath = basePath+"cover.png";
    
    public static final String backPath = basePath+"back.png";
    public static final String mousePath = basePath+"mouse.png";
    
    public static final String logoMarkPath = basePath+"logmk.png";
    public static final String logoWePath = basePath+"logwe.png";
    
    public static final String lmenuPath = basePath+"lmenu.png";
    public static final String menuPath = basePath+"menu.png";
    
    public static final String hintPath = basePath+"tishi.png";
    public static final String starPath = basePath+"star.png";
    
    public static final String returnPath = basePath+"return.png";
    
    public static final String upArrowPath = basePath+"upr.png";
    public static final String downArrowPath = basePath+"downr.png";
    
    /** 测验问题总数 */
    public static final int QUESTION_COUNT = 50;
    
    /**
     * QuestionListCanvas appends the 1-based number to this label, giving 问题1 to 问题50.
     */
    public static final String QUESTION_LABEL="问题";
}
