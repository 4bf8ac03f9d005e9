package job853.verson2;

/**
 * Item id 0 takes a photo and item id 1 picks from the gallery; other ids do nothing.
 */
class LoginImageSourceListener implements QuickActionPopup.OnActionItemClickListener {
    final LoginInfo activity;

    LoginImageSourceListener(LoginInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int itemId) {
        switch(itemId) {
            case 0: //拍照
                activity.takePhoto();
                break;
            case 1: //本地图库
                activity.pickPhoto();
                break;
        }
    }
}
