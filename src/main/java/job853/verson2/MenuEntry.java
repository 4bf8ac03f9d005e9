/*
 * Holds one menu item: a label, an id and an icon resolved from a drawable resource when it is
 * built, exposed through getters and never changed afterward.
 */
package job853.verson2;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class MenuEntry {
 private Drawable icon;     //菜單項的圖標
 private String label;    //菜單項的標籤
 
 //菜單項的id
 private int id = -1;
 /**
  * 構造方法
  */
 public MenuEntry(Context context, String label, int id,int iconRes)
 {
  // iconRes must name an existing drawable, or construction fails with a resource lookup error.
  this.icon = context.getResources().getDrawable(iconRes);
  this.label = label;
  this.id = id;
 }
 /**
  * 獲取菜單項的圖標
  */
 public Drawable getIcon()
 {
  return this.icon;
 }
 /**
  * 獲取菜單項的標籤
  **/
 public String getLabel()
 {
  return this.label;
 }
 /**
  * 獲取菜單項的id
  **/
 public int getId()
 {
  return this.id;
 }
}
