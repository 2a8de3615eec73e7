/*
 * Three flag constants, each holding one int bit; findFlag returns the constant whose value equals
 * the given int, or null.
 */
package unrar.unpack.vm;

public enum VMFlags
{
    VM_FC(1),
    VM_FZ(2),
    VM_FS(0x80000000);

    private int flag;

    VMFlags(int flag) {
        this.flag = flag;
    }

    public static VMFlags findFlag(int flag){
        return VM_FC.equals(flag) ? VM_FC : (VM_FS.equals(flag) ? VM_FS : (VM_FZ.equals(flag) ?VM_FZ:null));
    }

    public boolean equals(int flag){
        return this.flag == flag;
    }

    public int getFlag(){
        return this.flag;
    }

}
