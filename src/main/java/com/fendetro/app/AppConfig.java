/*
 * Keeps the app's settings and membership state in package-visible fields and stores them in files
 * under the app's databases directory. saveConfig writes the user id, teacher info and hw code to
 * three plain text files and the other settings as key=value lines to Config.txt, then encrypts
 * that into Config.dat and deletes the text file. loadConfig reverses this: it decrypts Config.dat
 * back to Config.txt, parses it with Properties, and deletes it again. The cipher is a repeating
 * XOR with the key from initCipherKey plus a swap of each byte's two nibbles. verifyWithServer
 * sends buildAuthString over a SocketClient, stores the reply's code, class and date, and saves;
 * decodeMemberFlags turns userClass into flags that getMemberTypeName renders.
 */
package com.fendetro.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

public final class AppConfig {
    /**
     * Maps a signed byte to 0..255 (for example -1 becomes 255), so the nibble arithmetic in
     * encrypt and decrypt only ever sees non-negative values.
     */
    private static int toUnsigned(byte b)
    {
        if (b>=0) { return b; }
        return b+256;
    }
    /**
     * Number of valid entries in cipherKey, set by initCipherKey. Encrypt and decrypt index the
     * key modulo this value, so it must be non-zero before either runs; that is why both call
     * initCipherKey first.
     */
    private int cipherKeyLength = 0;
    /**
     * Holds one int per char of the key string; the 1024 capacity only has to exceed that string's
     * length.
     */
    private int[] cipherKey = new int[1024];
    /**
     * The encrypted settings file, the only form of the settings that stays on disk between
     * saveConfig and loadConfig.
     */
    String configDatPath = "/data/data/com.fendetro.app/databases/Config.dat";
    /**
     * Plaintext settings file; it exists only briefly while saveConfig or loadConfig runs, and
     * both delete it when done.
     */
    private String configTxtPath = "/data/data/com.fendetro.app/databases/Config.txt";
    private String userIdPath = "/data/data/com.fendetro.app/databases/UserID.txt";
    private String teacherPath = "/data/data/com.fendetro.app/databases/Teacher.txt";
    private String hwCodePath = "/data/data/com.fendetro.app/databases/HWCode.txt";

    /**
     * Converts between the two settings files: true reads Config.txt and writes encrypted
     * Config.dat, false does the reverse. It makes a single read of at most 4096 bytes, so only
     * what that read returns is copied. Exceptions are printed and swallowed, which can leave the
     * target file empty or absent.
     */
    private void copyConfigFile(boolean isEncodeMode){
        InputStream inStream = null;
        OutputStream outStream = null;

        initCipherKey();
        try{
            if( isEncodeMode ){
                inStream = new FileInputStream(configTxtPath);
                outStream = new FileOutputStream(configDatPath);
            }else{
                inStream = new FileInputStream(configDatPath);
                outStream = new FileOutputStream(configTxtPath);
            }

            byte[] buffer = new byte[4096];
            int readCount = inStream.read(buffer);

            // The whole 4096-byte buffer is transformed, but only the first readCount bytes are
            // written. The key position depends only on the byte index, so the extra bytes do not
            // affect the output.
            if( isEncodeMode ){ buffer = encrypt(buffer); }
            else{ buffer = decrypt(buffer); }
            outStream.write(buffer,0,readCount);
            outStream.flush();
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }finally{
            if( outStream != null ){
                try{
                    outStream.close();
                }catch(IOException e){
                    e.printStackTrace();
                }
            }
            if( inStream != null ){
                try {
                    inStream.close();
                }catch(IOException e){
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Reads an HTTP response body into a 20 KB staging array in 1 KB chunks and returns a copy
     * trimmed to the bytes actually read. It returns null on a malformed URL, a failed connection
     * or a read error.
     */
    public static byte[] downloadBytes(String strURL){
        URL u;
        try {
            u = new URL(strURL);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        HttpURLConnection uc;
        try {
            uc = (HttpURLConnection) u.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        InputStream is = null;
        try {
            byte[] temp = new byte[20*1024];
            byte[] buf = new byte[1024];
            int readCnt = 0;
            is = uc.getInputStream();
            while( true ){
                int cnt = is.read(buf,0,buf.length);
                // read returns -1 at end of stream; a result of 0 also ends the loop here.
                if( cnt <= 0) { break; }
                for(int i=0; i<cnt; i++){ temp[readCnt+i]=buf[i]; }
                readCnt += cnt;
                // Stops before another full chunk could overflow temp. With lengths 20480 and
                // 1024, reading ends once readCnt reaches 19456, so a longer body is cut to at
                // most 20480 bytes.
                if( readCnt + buf.length >= temp.length ){ break; }
            }
            byte[] ret = new byte[readCnt];
            for(int i=0; i<ret.length; i++){ ret[i]=temp[i]; }
            return ret;
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            return null;
        }finally{
            if( is != null ){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
    }
    /**
     * Undoes encrypt by reversing its steps: first swap the nibbles back, then XOR with the key
     * value at the same index modulo cipherKeyLength. It changes the array in place and returns
     * the same array.
     */
    private byte[] decrypt(byte[] data) {
        // 交换高低四位后与密钥异或
        initCipherKey();
        for (int i = 0; i < data.length; i++) {
            int keyIndex = i % cipherKeyLength;
            int cipherNumber = cipherKey[keyIndex];
            int encodeByte = toUnsigned(data[i]);
            // Nibble swap: for 0xA3 (163), 163%16=3 gives 3*16=48, and 163/16=10 is added, giving
            // 58 = 0x3A.
            int originByte = encodeByte%(16)*16 + encodeByte/(16);
            originByte ^= cipherNumber;
            data[i] = toSignedByte(originByte);
        }
        return data;
    }
    /**
     * Maps 0..255 back to a Java byte, for example 200 becomes -56, the same result as the cast
     * (byte)200.
     */
    private static byte toSignedByte(int value){
        if( value >= 128 ){
            return (byte)(value-256);
        }else{
            return (byte)value;
        }
    }
    /**
     * For each index, XORs the byte with cipherKey[i % cipherKeyLength] and then swaps its
     * nibbles. For example, 0x41 with a key value of 0x20 becomes 0x61, and the swap gives 0x16.
     * Works in place.
     */
    private byte[] encrypt(byte[] data) {
        // 与密钥异或后交换高低四位
        initCipherKey();
        for (int i = 0; i < data.length; i++) {
            int keyIndex = i % cipherKeyLength;
            int cipherNumber = cipherKey[keyIndex];
            int originByte = toUnsigned(data[i]);
            originByte ^= cipherNumber;
            int encodeByte = originByte%(16)*16 + originByte/(16);
            data[i] = toSignedByte(encodeByte);
        }
        return data;
    }

    /**
     * Overwrites UserID.txt with userId, encoded in the platform default charset, while the read
     * methods decode it as UTF-8. Exceptions are printed and swallowed.
     */
    private void writeUserId(){
        FileOutputStream fos = null;
        try{
            fos = new FileOutputStream(userIdPath);
            fos.write((userId).getBytes());
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if( fos != null ) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Creates UserID.txt from the current userId if it is missing, then makes one read of at most
     * 4096 bytes and decodes it as UTF-8. An empty file gives an empty string; on an exception
     * userId keeps its previous value.
     */
    private void readUserId(){
        File userIdFile = new File(userIdPath);
        if( !userIdFile.exists() ){
            writeUserId();
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(userIdPath);
            byte[] bArr = new byte[4096];
            int cnt = fis.read(bArr);
            if( cnt>0 ) {
                byte[] buf = new byte[cnt];
                for (int i = 0; i < cnt; i++) {
                    buf[i] = bArr[i];
                }
                userId = new String(buf, "UTF-8");
            }else{
                userId = "";
            }
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }finally{
            if( fis != null ) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Same single-read pattern for teacherInfo from Teacher.txt. If the file cannot be opened or
     * read, the exception is printed and teacherInfo keeps its current value.
     */
    private void readTeacher(){
        File teacherFile = new File(teacherPath);
        if( !teacherFile.exists() ){
            writeUserId();
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(teacherPath);
            byte[] bArr = new byte[4096];
            int cnt = fis.read(bArr);
            if( cnt>0 ) {
                byte[] buf = new byte[cnt];
                for (int i = 0; i < cnt; i++) {
                    buf[i] = bArr[i];
                }
                teacherInfo = new String(buf, "UTF-8");
            }else{
                teacherInfo = "";
            }
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }finally{
            if( fis != null ) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Same single-read pattern for hwCode from HWCode.txt. On any exception hwCode keeps its
     * current value.
     */
    private void readHwCode(){
        File hwCodeFile = new File(hwCodePath);
        if( !hwCodeFile.exists() ){
            writeUserId();
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(hwCodePath);
            byte[] bArr = new byte[4096];
            int cnt = fis.read(bArr);
            if( cnt>0 ) {
                byte[] buf = new byte[cnt];
                for (int i = 0; i < cnt; i++) {
                    buf[i] = bArr[i];
                }
                hwCode = new String(buf, "UTF-8");
            }else{
                hwCode = "";
            }
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }finally{
            if( fis != null ) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Defaults used until loadConfig replaces them with values from Config.dat. saveConfig writes
     * each of these back under the key names listed there.
     */
    int serverId=0;
    int language=0;
    int version=0;
    /**
     * Defaults to 320 by 400; loadConfig then overrides the width for two specific heights.
     */
    int screenWidth=320;
    int screenHeight=400;
    int screenOffset=-1;
    int qpSleepTime=2000;
    int problemSound=1;
    int fullScreen=-1;
    int userClass=0;
    int broad=1;
    int stone3D=1;
    int stoneGlass=0;
    int redoTimes=3;
    int puduSlide=0;

    int newsNumber=0;
    int newsTimes=0;
    int guessColor=0;
    int guessBegin=1;
    int guessStep=20;

    /**
     * userId, teacherInfo and hwCode are kept in their own text files, not in Config.dat.
     */
    String userId="";
    String password="";
    String passCode="";
    String macCode="";
    String memberDate = "";
    String puduString="";
    /**
     * memberDate and checkDate are expected to start with "yyyy-MM-dd HH:mm:ss"; the date checks
     * parse only the first 19 characters.
     */
    String checkDate="";
    int hwCrc=0;
    String teacherInfo="";
    String hwCode="";
    String hwFinish="";
    String hwResult="";
    /**
     * Rebuilds the key from a fixed string on every call, one int per char, and sets
     * cipherKeyLength to the string's length, so repeated calls always produce the same key.
     */
    private void initCipherKey(){
        char[] pass = (new String("<,da38X.&*t8vhjj65$(*@(CV#!@(*()Vj^%$VB")).toCharArray();
        cipherKeyLength = 0;
        while( cipherKeyLength <pass.length ){
            cipherKey[cipherKeyLength] = (int) pass[cipherKeyLength];
            cipherKeyLength = cipherKeyLength +1;
        }
    }

    /**
     * Returns the whole days left until memberDate, rounded down. It returns -1 if the date has
     * passed, and 0 if the date is shorter than 19 characters or fails to parse. For example, 36
     * hours ahead gives 129600000 / 86400000 = 1, and anything under a day ahead gives 0.
     */
    public final int memberDaysLeft(){
        int retValue=0;
        if( memberDate.length() < 19 ){
            return retValue;
        }
        SimpleDateFormat dateFormat;
        dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = dateFormat.parse(memberDate.substring(0, 19));
            Date date2 = new Date();
            long diff = date1.getTime() - date2.getTime();
            if( date1.getTime() > date2.getTime() ){
                retValue = (int)(diff / (1000 * 60 * 60 * 24));
            }else{
                retValue = -1;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return retValue;
    }
    /**
     * Returns an empty string unless 1000 <= version <= 10000; otherwise joins the fields with
     * commas. The parameter hides the version field. Example: version 1000, language 0, userId
     * "u", empty password, passCode and macCode, and class 3 give "100031,0,u,,,,3".
     */
    public final String buildAuthString(int version){
        String retValue = "";
        if( version < 1000 ){
            return retValue;
        }
        if( version > 10000 ){
            return retValue;
        }
        // The literal "31" is appended directly to the version with no comma, so both form a
        // single first field.
        retValue = retValue + version + "31,";
        retValue = retValue + language + ",";
        retValue = retValue + userId + ",";
        retValue = retValue + password + ",";
        retValue = retValue + passCode + ",";
        retValue = retValue + macCode + ",";
        retValue = retValue + userClass;
        return retValue;
    }
    /**
     * Returns true when checkDate is shorter than 19 characters, fails to parse, or is more than
     * 86,400,000 ms (one day) in the past. A future checkDate gives a negative diff and counts as
     * not expired.
     */
    public final boolean isCheckExpired(){
        boolean retValue = true;
        if( checkDate.length() < 19 ){
            return retValue;
        }
        SimpleDateFormat dateFormat;
        dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = dateFormat.parse(checkDate.substring(0, 19));
            Date date2 = new Date();
            final long millisecondsOfOneDay = 3600000*24;
            long diff = date2.getTime() - date1.getTime();
            if( diff <= millisecondsOfOneDay ){
                retValue = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * The order matters: first the three plain files, then Config.txt; then, in the finally block,
     * the writer is closed, the text is encrypted into Config.dat, and Config.txt is deleted.
     */
    public final void saveConfig(){
        writeUserId();
        OutputStream tfs = null, hos = null;
        try{
            tfs = new FileOutputStream(teacherPath);
            tfs.write((teacherInfo).getBytes());
            tfs.flush();
        }catch(IOException e){
            e.printStackTrace();
        }finally{
            if( tfs != null) {
                try {
                    tfs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try{
            hos = new FileOutputStream(hwCodePath);
            hos.write((hwCode).getBytes());
            hos.flush();
        }catch(IOException e){
            e.printStackTrace();
        }finally{
            if( hos != null ) {
                try {
                    hos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        PrintWriter os = null;
        try{
            // FileWriter uses the platform default charset, and the PrintWriter flushes on each
            // println. The writer must be closed before copyConfigFile reads the file.
            os = new PrintWriter(new FileWriter(configTxtPath), true);
            os.println("serverID=" + serverId);
            os.println("Language=" + language);
            os.println("Version=" + version);
            os.println("ScreenWidth=" + screenWidth);
            os.println("ScreenHeight=" + screenHeight);
            os.println("MacCode=" + macCode);
            os.println("QPSleepTime=" + qpSleepTime);
            os.println("ProblemSound=" + problemSound);
            os.println("screenOffset=" + screenOffset);
            os.println("FullScreen=" + fullScreen);
            os.println("RedoTimes=" + redoTimes);
            os.println("PuduSlide=" + puduSlide);
            os.println("NewsNumber=" + newsNumber);
            os.println("NewsTimes=" + newsTimes);
            os.println("GuessColor=" + guessColor);
            os.println("GuessBegin=" + guessBegin);
            os.println("GuessStep=" + guessStep);
            os.println("Password=" + password);
            os.println("PassCode=" + passCode);
            os.println("UserClass=" + userClass);
            os.println("MemberDate=" + memberDate);
            os.println("CheckDate=" + checkDate);
            os.println("PuduString=" + puduString);
            os.println("Broad=" + broad);
            os.println("Stone3D=" + stone3D);
            os.println("StoneGlass=" + stoneGlass);
            os.println("HWcrc=" + hwCrc);
            os.println("HWFinish=" + hwFinish);
            os.println("HWResult=" + hwResult);
        }catch(IOException e){
            e.printStackTrace();
        }finally{
            if( os != null ) {
                try {
                    os.close();
                    // Encrypting and deleting happen only if the writer was created. If Config.txt
                    // could not be opened, Config.dat is left unchanged.
                    copyConfigFile(true);
                    File f = new File(configTxtPath);
                    if( f.exists() ){
                        f.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * If Config.dat is missing, saveConfig first creates it from the current field values so the
     * decrypt step has input. Then it decrypts to Config.txt, reads the three text files, applies
     * each known property, and deletes Config.txt.
     */
    public final void loadConfig(){
        File f = new File(configDatPath);
        if( !f.exists() ){
            saveConfig();
        }

        copyConfigFile(false);
        Properties config = new Properties();
        readUserId();
        readTeacher();
        readHwCode();
        try {
            // A missing or unreadable Config.txt leaves the properties empty, so every field keeps
            // its current value.
            config.load(new FileInputStream(configTxtPath));
        } catch (IOException e) {
        }
        // Unknown keys are ignored. A non-numeric value for an int key throws a
        // NumberFormatException, which is not caught here and propagates out of loadConfig.
        Enumeration<?> nameEnum = config.propertyNames();
        while (nameEnum.hasMoreElements()) {
            String name = (String) nameEnum.nextElement();
            if( name.equals("serverID")){
                serverId =  Integer.parseInt(config.getProperty(name));
            }
            if( name.equals("Language")){
                language =  Integer.parseInt(config.getProperty(name));
            }
            if( name.equals("Version")){
                version = Integer.parseInt(config.getProperty(name));
            }
            if( name.equals("ScreenWidth")){
                screenWidth = Integer.parseInt(config.getProperty(name));
            }
            if( name.equals("ScreenHeight")){
                screenHeight=Integer.parseInt(config.getProperty(name));
            }
            if( name.equals("MacCode")){
                macCode = config.getProperty(name);
            }
            if( name.equals("QPSleepTime")){
                qpSleepTime=Integer.parseInt(config.getProperty(name));
            }
            if( name.equals("ProblemSound")){
                problemSound=Integer.parseInt(config.getProperty(name));
            }
            if( name.equals("screenOffset")){
                screenOffset=Integer.parseInt(config.getProperty(name));
            }
            if( name.equals("FullScreen")){
                fullScreen=Integer.parseInt(config.getProperty(name));
            }
            if( name.equals("RedoTimes")){
                redoTimes=Integer.parseInt(config.getProperty(name));
            }
            if( name.equals("PuduSlide")){
                puduSlide=Integer.parseInt(config.getProperty(name));
            }
            if( name.equals("NewsNumber")){
                newsNumber=Integer.parseInt(config.getProperty(name));
            }
            if( name.equals("NewsTimes")){
                newsTimes=Integer.parseInt(config.getProperty(name));
            }
            if( name.equals("GuessColor")){
                guessColor=Integer.parseInt(config.getProperty(name));
            }
            if( name.equals("GuessBegin")){
                guessBegin=Integer.parseInt(config.getProperty(name));
            }
            if( name.equals("GuessStep")){
                guessStep=Integer.parseInt(config.getProperty(name));
            }
            if( name.equals("Password")){
                password=config.getProperty(name);
            }
            if( name.equals("PassCode")){
                passCode=config.getProperty(name);
            }
            if( name.equals("UserClass")){
                userClass=Integer.parseInt(config.getProperty(name));
            }
            if( name.equals("MemberDate")){
                memberDate=config.getProperty(name);
            }
            if( name.equals("CheckDate")){
                checkDate=config.getProperty(name);
            }
            if( name.equals("PuduString")){
                puduString=config.getProperty(name);
            }
            if( name.equals("Broad")){
                broad=Integer.parseInt(config.getProperty(name));
            }
            if( name.equals("Stone3D")){
                stone3D=Integer.parseInt(config.getProperty(name));
            }
            if( name.equals("StoneGlass")){
                stoneGlass=Integer.parseInt(config.getProperty(name));
            }
            if( name.equals("HWcrc")){
                hwCrc=Integer.parseInt(config.getProperty(name));
            }
            if( name.equals("HWFinish")){
                hwFinish=config.getProperty(name);
            }
            if( name.equals("HWResult")){
                hwResult=config.getProperty(name);
            }
        }
        // Fixed overrides: a height of 672 always forces the width to 656, and a stored 600 by 800
        // becomes 580 by 800.
        if( screenHeight == 672 ){
            screenWidth = 656;
        }
        if( screenHeight == 800 && screenWidth == 600 ){
            screenWidth = 580;
        }
        File fileConfig = new File(configTxtPath);
        if( fileConfig.exists() ){
            fileConfig.delete();
        }
    }

    /**
     * Derived from userClass by decodeMemberFlags; they stay false until that method runs.
     */
    boolean allAccessMember = false;
    boolean experienceMember = false;
    boolean scoreMember = false;
    boolean questionBankMember = false;
    boolean tutorialMember = false;
    boolean layoutMember = false;
    boolean fixedFormatMember = false;
    boolean eightHundredMember = false;
    boolean thousandQuestionMember = false;
    boolean studentMember = false;

    /**
     * Clears every flag first, so the result depends only on the current userClass. A value of
     * 9999 sets only allAccessMember, and 2 or less sets nothing. Otherwise userClass-2 is read as
     * a bit mask from experienceMember (bit 0) up to studentMember (bit 8). Example: userClass 7
     * gives value 5, binary 101, which sets experienceMember and questionBankMember.
     */
    public final void decodeMemberFlags(){
        allAccessMember = false;
        experienceMember = false;
        scoreMember = false;
        questionBankMember = false;
        tutorialMember = false;
        layoutMember = false;
        fixedFormatMember = false;
        eightHundredMember = false;
        thousandQuestionMember = false;
        studentMember = false;
        if( userClass == 9999 ){
            allAccessMember = true;
            return;
        }
        if( userClass <= 2){ return; }
        // userClass 减 2 后，每一位对应一种会员
        int value = userClass - 2;
          if( value % (512) >= 256)  { studentMember=true; }
        if( value % (256) >= 128)    { thousandQuestionMember=true; }
        if( value % (128) >= 64)     { eightHundredMember=true; }
        if( value % (64) >= 32)      { fixedFormatMember=true; }
        if( value % (32) >= 16)      { layoutMember=true; }
        if( value % (16) >= 8)       { tutorialMember=true; }
        if( value % (8) >= 4)        { questionBankMember=true; }
        if( value % (4) >= 2)        { scoreMember=true; }
        if( value % (2) == 1)         { experienceMember=true; }
    }
    /**
     * Appends one label per set flag, highest bit first, each followed by a space, then trims the
     * result. If no flag is set, it returns the registered-user label.
     */
    public final String getMemberTypeName(){
        String retValue = "";
        if( allAccessMember )       { retValue=retValue + "VIP 会员 "; }
        if( studentMember )         { retValue=retValue + "学生会员 "; }
        if( thousandQuestionMember ){ retValue=retValue + "千题会员 "; }
        if( eightHundredMember )    { retValue=retValue + "800 会员 "; }
        if( fixedFormatMember)      { retValue=retValue + "定式会员 "; }
        if( layoutMember)           { retValue=retValue + "布局会员 "; }
        if( tutorialMember )        { retValue=retValue + "教程会员 "; }
        if( questionBankMember )    { retValue=retValue + "题库会员 "; }
        if( scoreMember )           { retValue=retValue + "谱度会员 "; }
        if( experienceMember )      { retValue=retValue + "体验会员 "; }
        if( retValue.length()==0 ){ retValue="注册用户"; }
        return retValue.trim();
    }
    /**
     * Returns 0 without any network call when userId is empty, and 0 on success. It returns -1
     * when connect does not return 1, and -2 to -7 for error replies.
     */
    public final int verifyWithServer(){
        if( userId.length() == 0 ){ return 0; }
        SocketClient sc = new SocketClient();
        sc.timeout = 5000;
        int serverResult = sc.connect( serverId );
        if( serverResult == 1 ){
            byte[] temp = null;
            // Starts as "E5", so if sending fails, no reply arrives, or the reply is under 2
            // characters, the method returns -7.
            String strRet = "E5";
            // Always passes 1000, so the first field sent is "100031" whatever the stored version
            // is; a trailing comma is appended.
            if( sc.send(this.buildAuthString(1000) + ",") ){
                temp = sc.receive();
                if( temp != null ){ try {
                        // The reply is decoded as GB2312; if decoding fails, strRet keeps its
                        // previous value.
                        strRet = new String(temp, "GB2312");
                        if( strRet.length()<2 ){ strRet = "E5"; }
                }catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }}
            }
            sc.disconnect();
            // Any reply longer than 2 characters is treated as success. Two-character codes such
            // as "E0" skip this block and reach the checks below.
            if( strRet.length()>2 ){
                // 服务器返回：验证码,会员等级,会员日期
                int idx = 0;
                String lastCheckTime = "";
                String verifyCode = "";
                String tempClass = "";
                // Splits on commas by counting them; fields after the third are ignored. Example:
                // "K9,7,X" gives verifyCode "K9", tempClass "7" and lastCheckTime "X".
                for(int i=0; i<strRet.length(); i++){
                    if( strRet.charAt(i)==',' ){ idx=idx+1; continue; }
                    switch(idx){
                        case 0: verifyCode = verifyCode + strRet.charAt(i); break;
                        case 1: tempClass = tempClass + strRet.charAt(i); break;
                        case 2: lastCheckTime = lastCheckTime + strRet.charAt(i); break;
                    }
                }
                // A non-numeric class field throws a NumberFormatException out of this method
                // before anything is saved.
                if( tempClass.length()>0 ){ userClass=Integer.parseInt(tempClass); }
                if( lastCheckTime.length()>0 ){ memberDate = lastCheckTime; }
                // passCode is replaced even when the first field is empty.
                passCode = verifyCode;
                SimpleDateFormat simDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dateObj = new Date();
                // Sets checkDate to now, so isCheckExpired treats the check as fresh for the next
                // day.
                checkDate = simDateFormat.format(dateObj);
                saveConfig();
                return 0;
            }
            if( "EA".equals(strRet) ){ return -2; }
            if( "E0".equals(strRet) ){ return -3; }
            if( "E1".equals(strRet) ){ return -4; }
            // E3, E5 and EC reset userClass to 0 and save it before returning. EA and any
            // unrecognised code return -2 and leave the state unchanged.
            if( "E3".equals(strRet) ){ userClass=0; saveConfig(); return -5; }
            if( "E5".equals(strRet) ){ userClass=0; saveConfig(); return -7; }
            if( "EC".equals(strRet) ){ userClass=0; saveConfig(); return -6; }
            return -2;
        }else{ return -1; }
    }

    /**
     * True only when macCode equals one of these five strings. Since equals is called on the
     * literals, a null macCode gives false.
     */
    public final boolean isKnownMac(){
        return "020000000001".equals(macCode) ||
               "020000000002".equals(macCode) ||
               "020000000003".equals(macCode) ||
               "020000000004".equals(macCode) ||
               "020000000005".equals(macCode);
    }
}
