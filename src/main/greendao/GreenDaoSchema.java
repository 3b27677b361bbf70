/*
 * Run as a program, it declares schema version 1 with entity classes in
 * com.dasc.base_self_innovate.data and DAO classes in com.greendao.gen, then generates them into
 * the directory named by the first argument, creating that directory first.
 */
import java.io.File;
import org.greenrobot.greendao.generator.DaoGenerator;
import org.greenrobot.greendao.generator.Entity;
import org.greenrobot.greendao.generator.Schema;

/** The local chat store: greenDAO's generator writes the two entities, their DAOs, DaoMaster and DaoSession from this. */
public class GreenDaoSchema {
    public static void main(String[] args) throws Exception {
        Schema schema = new Schema(1, "com.dasc.base_self_innovate.data");
        schema.setDefaultJavaPackageDao("com.greendao.gen");
        Entity conversation = schema.addEntity("ConversationDao");
        conversation.addIdProperty();
        // notNull marks the column NOT NULL; contentStr and the other string columns may hold
        // null.
        conversation.addLongProperty("toUserId").notNull();
        conversation.addStringProperty("contentStr");
        Entity messageList = schema.addEntity("MessageListDao");
        messageList.addIdProperty();
        messageList.addLongProperty("userId").notNull();
        messageList.addStringProperty("face");
        messageList.addStringProperty("nick");
        messageList.addStringProperty("lastMessage");
        messageList.addLongProperty("time").notNull();
        // args[0] must be given, and mkdirs leaves a directory that already exists as it is.
        new File(args[0]).mkdirs();
        new DaoGenerator().generateAll(schema, args[0]);
    }
}
