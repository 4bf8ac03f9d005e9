package job853.verson2;

/**
 * Position 0 takes a photo and position 1 picks from the gallery; other positions do nothing.
 */
class LoginImageSourceListener implements QuickActionPopup.OnActionItemClickListener {
    final LoginInfo activity;

    LoginImageSourceListener(LoginInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos) {
        switch(pos) {
            case 0: //拍照
                activity.takePhoto();
                break;
            case 1: //本地图库
                activity.pickPhoto();
                break;
        }
    }
}
