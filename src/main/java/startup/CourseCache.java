/*
 * Holds one static CourseCatalog list that any code may read or replace.
 */
package startup;

import com.example.feng.xuehuiwang.model.CourseCatalog;

import java.util.List;

public class CourseCache {

    public static List<CourseCatalog> courseCatalogs;

}
